/*
 * Shows the options of a multiple-choice question in a ListView and marks the user's answer. Only
 * the chosen row gets an icon, drawn as right or wrong by comparing its index with the correct
 * one. setOptions loads a new question and clears the choice; setSelection then reveals the
 * result.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.mission.entity.MissionEntity;
import com.brilaria.xtrendlite.tools.ViewUtils3;

import java.util.List;

public class TaskQueOptionAdapter extends BaseAdapter {
    private List<MissionEntity.Option> options;
    /**
     * -1 means nothing is chosen, since no row index matches it.
     */
    private int selectedPos = -1;
    /**
     * setOptions does not reset this value. It is read only for the chosen row.
     */
    private int correctPos;

    public void setOptions(List<MissionEntity.Option> options) {
        selectedPos = -1;
        this.options = options;
        notifyDataSetChanged();
    }

    /**
     * Takes 1-based positions. setSelection(2, 3) stores 1 and 2, so the second row gets the error
     * colour and error icon while the third row stays plain. Passing 0 as the first argument
     * leaves no row chosen.
     */
    public void setSelection(int selPos, int corPos) {
        selectedPos = selPos - 1;
        correctPos = corPos - 1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getItem(int position) {
        // Exposes no item objects or ids; getView reads the options list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, so every branch below must reset both colour
        // and icon visibility.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_que_opt, parent, false);
        TextView text = (TextView) ViewUtils3.findViewCached(convertView, R.id.text_answer);
        ImageView img = (ImageView) ViewUtils3.findViewCached(convertView, R.id.img_answer);
        text.setText(options.get(position).getText());
        // The correct row is highlighted only if it is the chosen one. A wrong answer does not
        // reveal which option was correct.
        if (position == selectedPos) {
            img.setVisibility(View.VISIBLE);
            if (position == correctPos) {
                text.setTextColor(parent.getContext().getResources().getColor(R.color.app_btn_color));
                img.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.img_answer_select));
            } else {
                text.setTextColor(parent.getContext().getResources().getColor(R.color.app_errortips));
                img.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.img_answer_error));
            }
        } else {
            text.setTextColor(parent.getContext().getResources().getColor(R.color.app_text_color));
            img.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
