/*
 * Shows FAQ entries as question and answer pairs, prefixing each question with a dash.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.FaqItem;

public class FaqAdapter extends RecyclerViewAdapter<FaqItem, FaqAdapter.CustomViewHolder> {
    Context ctx;

    public FaqAdapter(Context ctx) {
        super(ctx);
        this.ctx = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.faq_item, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(final CustomViewHolder customViewHolder, final ListItem<FaqItem> item, int position) {
        // Takes the item from the adapter's data list by position instead of from the item
        // parameter.
        FaqItem currentFaq = this.data.get(position).item;
        customViewHolder.set(currentFaq);

    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView question_text;
        public TextView answer_text;

        public CustomViewHolder(View itemView) {
            super(itemView);
            this.question_text = itemView.findViewById(R.id.question_text);
            this.answer_text = itemView.findViewById(R.id.answer_text);
        }

        public void set(FaqItem faqItem) {
            // The leading "- " marks the question visually. The answer is shown as it is.
            question_text.setText("- " + faqItem.getQuestion());
            answer_text.setText(faqItem.getAnswer());
        }
    }


}
