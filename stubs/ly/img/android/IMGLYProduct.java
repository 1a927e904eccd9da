// Stand-in for the img.ly photo editor's product kinds (not served).
package ly.img.android;

import android.content.Context;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public enum IMGLYProduct {
    PESDK, VESDK;

    /** The product of the editor the context belongs to; PESDK outside an editor (this app runs only the photo editor). */
    public static IMGLYProduct getProductOfContext(Context context) {
        try {
            return StateHandler.findInViewContext(context).getProduct();
        } catch (StateHandler.StateHandlerNotFoundException e) {
            return PESDK;
        }
    }
}
