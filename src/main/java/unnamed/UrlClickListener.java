/*
 * Opens the text of a tapped view in the About screen as a link, by starting an ACTION_VIEW intent
 * for it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evvano.ui.fragments.AboutFragment;

public final class UrlClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public UrlClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The view must be a TextView, and its displayed text itself is used as the URL, so the
        // text shown and the link opened are always the same.
        String url = ((TextView) view).getText().toString();
        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
