package com.lanrelor.rubik.healthpedia.medicine.adapter;

import android.content.Context;

import com.lanrelor.rubik.healthpedia.disease.adapter.DiseaseLetterAdapter;

import java.util.List;

import zj.health.patient.model.NamedItem;

/**
 * Medicines in letter order, each letter's rows under a sticky header of that letter; maps a
 * letter of the letter bar to its first row.
 */
public class MedicineLetterIndexer extends DiseaseLetterAdapter {

    public MedicineLetterIndexer(Context context, List<NamedItem> items, List<String> letters) {
        super(context, items, letters);
    }
}
