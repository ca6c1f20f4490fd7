package com.norlatro.zdd.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.norlatro.zdd.R;

public class GlideUtils {

    /** Loads the user's icon; the head_cache time stored at logout makes Glide fetch it anew. */
    public static void getheadPortrait(ImageView imageView, Context context) {
        String cacheTime = PreferenceUtils.getString(context, "head_cache" + LoginUtils.getIM_ACCOUNT(context));
        Glide.with(context).load(LoginUtils.getIcon(context)).placeholder(R.drawable.head)
                .signature(new StringSignature(cacheTime)).into(imageView);
    }
}
