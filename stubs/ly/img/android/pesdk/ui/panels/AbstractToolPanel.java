// Stand-in for the img.ly photo editor's tool panel base (not served): a tool the menu opens; attached while shown.
package ly.img.android.pesdk.ui.panels;

public abstract class AbstractToolPanel {
    private boolean attached;

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public boolean isAcceptable() {
        return true;
    }

    public boolean isCancelable() {
        return true;
    }
}
