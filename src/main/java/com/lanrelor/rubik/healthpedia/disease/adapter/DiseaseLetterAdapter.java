package com.lanrelor.rubik.healthpedia.disease.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrelor.rubik.healthpedia.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import zj.health.patient.model.NamedItem;

/**
 * Diseases in letter order, each letter's rows under a sticky header of that letter.
 */
public class DiseaseLetterAdapter extends DiseaseCommonAdapter implements StickyListHeadersAdapter {

    private final LayoutInflater inflater;
    /**
     * The letter of each row, in row order (A to Z).
     */
    private final List<String> letters;

    public DiseaseLetterAdapter(Context context, List<NamedItem> items, List<String> letters) {
        super(context, items);
        this.inflater = LayoutInflater.from(context);
        this.letters = letters;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_letter_header, parent, false);
        }
        ((TextView) convertView).setText(letters.get(position));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return letters.get(position).charAt(0);
    }

    /**
     * The first row of the letter with this index (0 for A up to 25 for Z), or of the next letter
     * that has rows; the last row when no later letter has any.
     */
    public int getPositionForSection(int section) {
        char letter = (char) ('A' + section);
        for (int i = 0; i < letters.size(); i++) {
            if (letters.get(i).charAt(0) >= letter) {
                return i;
            }
        }
        return Math.max(letters.size() - 1, 0);
    }
}
