/*
 * Binds each HTML string in items to one row's TextView. On bind, each anchor's URLSpan is swapped
 * for a ClickableSpan that wraps the anchor's text and href in a one-element ProtocolInfo list and
 * navigates the enclosing NavController to the privacy_protocol destination with that list under
 * "protocol_info". LinkMovementMethod is what lets those spans receive taps.
 */
package g.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import game_sdk.packers.rocket_sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the privacy items. The anchors in an item's text become links that open their document on
 * the protocol page.
 */
public class ProtocolListAdapter extends RecyclerView.Adapter<ProtocolListAdapter.ViewHolder> {

    private final Context context;
    private final List<String> items;

    public ProtocolListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gsdk_item_protocol, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Copied into a SpannableStringBuilder because the Spanned from fromHtml offers no
        // removeSpan or setSpan.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(items.get(position)));
        for (URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            final ProtocolInfo protocol = new ProtocolInfo(text.subSequence(start, end).toString(), urlSpan.getURL());
            // URLSpan is itself a ClickableSpan, so it is removed to keep a tap from opening the
            // URL outside the protocol page.
            text.removeSpan(urlSpan);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ArrayList<ProtocolInfo> protocols = new ArrayList<>();
                    protocols.add(protocol);
                    Bundle args = new Bundle();
                    args.putSerializable("protocol_info", protocols);
                    // The NavController is found by walking up from the tapped TextView, so the
                    // list must sit inside a NavHostFragment or this throws IllegalStateException.
                    Navigation.findNavController(widget).navigate(R.id.privacy_protocol, args);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.textView.setText(text);
        // Without LinkMovementMethod, taps never reach the ClickableSpans.
        holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_protocol);
        }
    }
}
