/*
 * Moves the activity to a pending game state. It tears down the current view and the UI controller
 * stack, purges the texture cache and forces garbage collection. It then makes state_cache the
 * current view and initialises it.
 */
package com.raldador.race.app;

import a5game.common.XTextureCache;

class CleanupRunnable implements Runnable {
        final RaceActivity activity;

        CleanupRunnable(RaceActivity activity) {
            this.activity = activity;
        }

        public void run() {
            if (this.activity.current_view != null) {
                this.activity.current_view.cleanUp();
                this.activity.current_view = null;
            }
            if (this.activity.uiView != null && this.activity.uiView.getController() != null) {
                this.activity.uiView.getController().cleanUpStack();
            }
            // Runs after the old view's cleanUp and before the new state's init, so old textures
            // are not kept into the new state.
            XTextureCache.getInstance().purgeTextureCache();
            System.gc();
            System.runFinalization();
            // switch to the cached view and clear the cache
            this.activity.current_view = this.activity.state_cache;
            if (this.activity.state_cache != null) {
                this.activity.state_cache.initWithParam(this.activity, this.activity.main, this.activity.uiView, this.activity.glView);
                this.activity.state_cache = null;
            }
        }
    }
