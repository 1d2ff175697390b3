/*
 * Lets mixins read the momentum that PlayerMixin stores on players.
 */
package com.cyrenex;

public interface MomentumHolder {
    float cyrenex$getMomentum();
}
