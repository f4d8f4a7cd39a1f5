// Stand-in for androidx.fragment's FragmentTransaction: replace() shows the fragment's view in the
// container on a later main-loop pass after commit(), as the real one does.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class FragmentTransaction {
    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        this.containerId = containerViewId;
        this.fragment = fragment;
        return this;
    }

    public int commit() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (manager.activity.isFinishing()) return;
            ViewGroup container = manager.activity.findViewById(containerId);
            fragment.activity = manager.activity;
            View view = fragment.onCreateView(manager.activity.getLayoutInflater(), container, null);
            container.removeAllViews();
            if (view != null) container.addView(view);
        });
        return 0;
    }
}
