// Stand-in for the img.ly photo editor's small colour swatch row (not served): a ColorViewHolder for the text-design colour
// list.
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

@Keep
public class SmallColorViewHolder extends ColorViewHolder {
    @Keep
    public SmallColorViewHolder(View itemView) {
        super(itemView);
    }
}
