// Stand-in for the Matisse variant's internal.loader.AlbumMediaLoader.querySelection: selection items for file paths.
package com.zhihu.matisse.internal.loader;

import android.content.Context;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaLoader {
    public static ArrayList<Item> querySelection(Context context, List<String> paths) {
        ArrayList<Item> items = new ArrayList<>();
        for (String path : paths) items.add(new Item(path));
        return items;
    }
}
