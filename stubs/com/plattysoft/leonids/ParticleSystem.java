// Stand-in for the Leonids particle library: takes the calls and draws nothing.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

/**
 * Unlike Leonids, this stub draws no particles, and its setters ignore their arguments.
 */
public class ParticleSystem {
    private boolean emitting;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public void emit(View emitter, int particlesPerSecond) {
        emitting = true;
    }

    public void stopEmitting() {
        emitting = false;
    }
}
