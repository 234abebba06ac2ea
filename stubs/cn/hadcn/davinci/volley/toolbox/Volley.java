package cn.hadcn.davinci.volley.toolbox;

import android.content.Context;

import cn.hadcn.davinci.volley.RequestQueue;

/** Stand-in part of DaVinci's volley package (see cn.hadcn.davinci.DaVinci). */
public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
