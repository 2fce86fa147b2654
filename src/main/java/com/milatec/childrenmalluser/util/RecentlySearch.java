/*
 * Keeps recent search entries as one JSON list in shared preferences under a single key. save
 * appends an entry unless its name matches the last stored entry, then rewrites the whole list;
 * get parses the list back and returns an empty list when parsing yields null. clear overwrites
 * the stored value with an empty string.
 */
package com.milatec.childrenmalluser.util;

import android.content.Context;
import android.util.Log;

import cn.zero.android.common.util.GSONUtils;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.PreferencesUtils;

import com.google.gson.reflect.TypeToken;
import com.milatec.childrenmalluser.ui.gm.search.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class RecentlySearch {
    /**
     * @Description 保存内容
     */
    public static void save(Context c, HistoryBean historyK) {
        List<HistoryBean> thisContent = get(c);
        if (null == thisContent) {
            thisContent = new ArrayList<>();
        }
        // Only consecutive repeats are skipped: saving A, B, A stores three entries, while A, A
        // stores one. New entries go at the end, and the list has no size limit.
        if (ListUtils.getSize(thisContent) >= 1 && thisContent.get(ListUtils.getSize(thisContent) - 1).getName().equals(historyK.getName())) {
        } else {
            Log.e("TAG", " DATA1 =" + thisContent.size());
            thisContent.add(historyK);
            PreferencesUtils.putString(c, "RecentlySearch1SS", GSONUtils.toJson(thisContent));
            // Empties only the local copy after it has been serialized; the stored JSON is
            // unaffected.
            thisContent.clear();
        }
    }

    /**
     * @Description 获取内容
     */
    public static List<HistoryBean> get(Context c) {
        // The TypeToken supplies the generic List<HistoryBean> type to the parser, and the result
        // is cast without a check.
        List<HistoryBean> historyKeywords = (List<HistoryBean>) GSONUtils.fromJson(PreferencesUtils.getString(c, "RecentlySearch1SS"), new TypeToken<List<HistoryBean>>() {

        }.getType());
        return null == historyKeywords ? new ArrayList<HistoryBean>() : historyKeywords;
    }

    public static void clear(Context c) {
        PreferencesUtils.putString(c, "RecentlySearch1SS", "");
    }
}
