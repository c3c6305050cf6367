/*
 * Turns a list of question-and-answer records into a chat-like list with nine row layouts.
 * getItemViewType may first rewrite image records as text records when flag is 0 and then
 * delegates to the base adapter. getChildLayoutId maps the resulting type to a layout, and
 * createViewHolder builds the voice holder for type 8 or the generic ViewHolder for any other
 * type. Image rows open a full-image screen through the static startActivity bridge, because the
 * nested holders are static and hold only the adapter. MediaFactoryAdapter drives voice rows, and
 * the overridden hooks supply its animation and media directory.
 */
package com.lanrelor.rubik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrelor.expertonline.R;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.online.activity.ShowImgActivity;
import com.lanrelor.rubik.online.model.OnlineQustionDetailModel;

import java.io.File;
import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.adapter.MediaFactoryAdapter;
import zj.health.patient.adapter.MultiTypeFactoryAdapter;

public class ListItemAskOnlineQustionAnswerListAdapter extends MediaFactoryAdapter<OnlineQustionDetailModel> {

    public Context context;
    /**
     * Mode chosen by the caller. Only the value 0 is tested, in getItemViewType, where it turns
     * image rows into text placeholder rows.
     */
    private int flag;

    public ListItemAskOnlineQustionAnswerListAdapter(Context context, List<OnlineQustionDetailModel> list, int flag) {
        super(context, list);
        this.flag = flag;
        this.context = context;
    }

    /**
     * Does nothing when no context was given; otherwise the image URL reaches ShowImgActivity as
     * the img_url extra.
     */
    private void startActivity(String img_url){
        if(context != null){
        Intent intent = new Intent(context, ShowImgActivity.class)
            .putExtra("img_url", img_url);
        context.startActivity(intent);
        }
    }

    /**
     * Lets the static holders, which see the adapter only as a MultiTypeFactoryAdapter, reach the
     * instance method above. For any other adapter class the click does nothing.
     */
    static void startActivity(MultiTypeFactoryAdapter<?> adapter, String img_url) {
        if (adapter instanceof ListItemAskOnlineQustionAnswerListAdapter) {
            ((ListItemAskOnlineQustionAnswerListAdapter) adapter).startActivity(img_url);
        }
    }

    @Override
    protected int gerRightAnimation() {
        // Animation resource for the right-hand rows; the left-hand hook below returns 0 instead
        // of a resource id.
        return R.anim.voice_animation;
    }

    @Override
    protected int getLeftAnimation() {
        return 0;
    }

    @Override
    protected File getMediaDir() {
        // Media for voice rows is kept under the application's recordDir.
        return AppContext.appContext().recordDir;
    }

    @Override
    public int getItemViewType(int position) {
        // Changes the item itself before delegating to the base class. With flag 0, a type 1
        // record becomes type 0 and a type 3 record becomes type 2, and in both cases content is
        // replaced by the ask_online_img string. A record already converted this way matches
        // neither branch on later calls, so it stays as it is.
        if(flag == 0){
            if (items.get(position).type == 1) {
                items.get(position).type = 0;
                items.get(position).content = AppContext.getAppContext().getResources().getString(R.string.ask_online_img);
            } else if (items.get(position).type == 3) {
                items.get(position).type = 2;
                items.get(position).content = AppContext.getAppContext().getResources().getString(R.string.ask_online_img);
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every type that getChildLayoutId handles, 0 to 8, because ListView needs each
        // value returned by getItemViewType to be below this count.
        return 9;
    }

    @Override
    protected int getChildLayoutId(int viewType) {
        // Each value from 0 to 8 has its own layout; any other value falls back to the same layout
        // as type 0.
        switch (viewType) {
            case 0:
                return R.layout.list_item_ask_online_ask_text_item;
            case 1:
                return R.layout.list_item_ask_online_ask_img_item;
            case 2:
                return R.layout.list_item_ask_online_answer_text_item;
            case 3:
                return R.layout.list_item_ask_online_answer_img_item;
            case 4:
                return R.layout.list_item_ask_online_ask_score_item;
            case 5:
                return R.layout.list_item_ask_online_ask_content_item;
            case 6:
                return R.layout.list_item_ask_online_ask_content_default_item;
            case 7:
                return R.layout.list_item_ask_online_answer_text_default_item;
            case 8:
                return R.layout.list_item_ask_online_answer_voice_item;
        }
        return R.layout.list_item_ask_online_ask_text_item;
    }

    @Override
    protected MultiTypeViewHolderFactory<OnlineQustionDetailModel> createViewHolder(View convertView, int viewType) {
        // Type 8 is the only voice layout, so only it gets the media-aware holder. The generic
        // holder picks its views from viewType.
        if (viewType == 8)
            return new AnswerVoiceViewHolder(this, convertView);
        else
            return new ViewHolder(convertView, viewType);
    }

    /**
     * Generic holder for all non-voice types. Fields that a type does not look up stay null, so
     * init must touch only the views of its own type.
     */
    static class ViewHolder implements MultiTypeViewHolderFactory<OnlineQustionDetailModel> {
        private int type;
        TextView send_time, content;
        RatingBar ratingBar;
        NetworkedCacheableImageView show_img;

        /**
         * Each type looks up only the views its layout holds. Type 4 finds the rating bar with send
         * time and content. Types 5, 6 and 7 take the final branch and look up send time and content.
         */
        public ViewHolder(View convertView, int type) {
            if (type == 0 || type == 2) {
                send_time = (TextView) convertView.findViewById(R.id.send_time);
                content = (TextView) convertView.findViewById(R.id.content);
            } else if (type == 1 || type == 3) {
                send_time = (TextView) convertView.findViewById(R.id.send_time);
                show_img = (NetworkedCacheableImageView) convertView.findViewById(R.id.show_img);
            } else if (type == 4) {
                ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                send_time = (TextView) convertView.findViewById(R.id.send_time);
                content = (TextView) convertView.findViewById(R.id.content);
            } else {
                send_time = (TextView) convertView.findViewById(R.id.send_time);
                content = (TextView) convertView.findViewById(R.id.content);
            }
            this.type = type;
        }

        @Override
        public void init(final OnlineQustionDetailModel item, int position, final MultiTypeFactoryAdapter<?> adapter) {
            switch (type) {
                case 0:
                case 2:
                    content.setText(item.content);
                    send_time.setText(item.create_time);
                    break;
                case 1:
                case 3:
                    send_time.setText(item.create_time);
                    // Each image request asks for a 66 by 66 target, uses the default image as
                    // placeholder and carries the cache key set below.
                    PicassoBitmapOptions opts = new PicassoBitmapOptions(show_img);
                    opts.placeholder(R.drawable.ico_image_default)
                        .setTargetHeight(66)
                        .setTargetWidth(66)
                        .setKey("ListItemAskOnlineQustionAnswerListAdapter");
                    show_img.loadImage(item.file_address, opts, null);

                    // The listener captures this bind's item and adapter. A recycled view gets a
                    // new listener on every bind, so a tap opens the image of the row that was
                    // bound last.
                    show_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(adapter, item.file_address);
                        }
                    });
                    break;
                case 4:
                    content.setText(item.content);
                    send_time.setText(item.create_time);
                    break;
                case 5:
                    content.setText(item.content);
                    send_time.setText(item.create_time);
                    break;
            }
        }
    }

    /**
     * Holder for type 8 voice rows. The getters below supply MediaViewHolder with the animation
     * resource, the animated view, the root frame and the progress bar.
     */
    static class AnswerVoiceViewHolder extends MediaViewHolder<OnlineQustionDetailModel> {
        ProgressBar bar;
        TextView voiceTime;
        View voice;
        TextView send_time;
        View root;

        public AnswerVoiceViewHolder(MediaFactoryAdapter<OnlineQustionDetailModel> adapter, View convertView) {
            super(adapter);
            bar = (ProgressBar) convertView.findViewById(R.id.online_answer_voice_load);
            voiceTime = (TextView) convertView.findViewById(R.id.online_answer_voice_time);
            voice = convertView.findViewById(R.id.online_answer_voice);
            send_time = (TextView) convertView.findViewById(R.id.send_time);
            root = convertView.findViewById(R.id.online_answer_frame);
        }

        @Override
        public void init(OnlineQustionDetailModel item, int position, MediaFactoryAdapter<?> adapter) {
            // The base init runs first so the media handling is set up for this item before the
            // labels are filled; content goes into the voice time label.
            super.init(item, position, adapter);
            voiceTime.setText(item.content);
            send_time.setText(item.create_time);
        }

        @Override
        protected int getAnimationRes() {
            return R.anim.voice_animation;
        }

        @Override
        protected View getAnimationView() {
            return voice;
        }

        @Override
        protected View getRootView() {
            return root;
        }

        @Override
        protected View progress() {
            return bar;
        }

        @Override
        protected int getViewType() {
            // Reports 0 to the media base class, not 8, which is the type this holder is created
            // for.
            return 0;
        }

    }
}
