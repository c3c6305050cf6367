package com.lanrelor.rubik.healthpedia;

/**
 * The resources that the health lookup screens name, each equal to R's.
 */
public final class AppResources {

    public static final class layout {
        public static final int layout_list_fragment = R.layout.layout_list_fragment;
        public static final int layout_medicine_detail = R.layout.layout_medicine_detail;
        public static final int layout_search_list_fragment = R.layout.layout_search_list_fragment;
        public static final int layout_search_sticky_listview = R.layout.layout_search_sticky_listview;
        public static final int layout_top_listview = R.layout.layout_top_listview;
        public static final int layout_top_search_listview = R.layout.layout_top_search_listview;
    }

    public static final class id {
        public static final int article_body = R.id.article_body;
        public static final int article_detail_date = R.id.article_detail_date;
        public static final int article_detail_from = R.id.article_detail_from;
        public static final int article_detail_scroll = R.id.article_detail_scroll;
        public static final int article_detail_title = R.id.article_detail_title;
        public static final int article_detial_sub_article = R.id.article_detial_sub_article;
        public static final int article_detial_sub_list = R.id.article_detial_sub_list;
        public static final int article_loading = R.id.article_loading;
        public static final int article_photo = R.id.article_photo;
        public static final int article_photo_layout = R.id.article_photo_layout;
        public static final int header_left_small = R.id.header_left_small;
        public static final int letterlistview = R.id.letterlistview;
        public static final int list_container = R.id.list_container;
        public static final int list_view = R.id.list_view;
        public static final int pb_loading = R.id.pb_loading;
    }

    public static final class string {
        public static final int article_source = R.string.article_source;
        public static final int disease_body_title = R.string.disease_body_title;
        public static final int disease_common_title = R.string.disease_common_title;
        public static final int disease_search_tip = R.string.disease_search_tip;
        public static final int disease_title = R.string.disease_title;
        public static final int medicine_class_title = R.string.medicine_class_title;
        public static final int medicine_detail_title_1 = R.string.medicine_detail_title_1;
        public static final int medicine_first_aid_title = R.string.medicine_first_aid_title;
        public static final int medicine_search_tip = R.string.medicine_search_tip;
        public static final int medicine_search_title = R.string.medicine_search_title;
        public static final int medicine_title = R.string.medicine_title;
        public static final int medicine_top_title = R.string.medicine_top_title;
        public static final int medicine_use_need_know = R.string.medicine_use_need_know;
        public static final int medicine_use_need_know_detail_title = R.string.medicine_use_need_know_detail_title;
    }

    public static final class array {
        public static final int disease_category = R.array.disease_category;
        public static final int drug_category = R.array.drug_category;
    }
}
