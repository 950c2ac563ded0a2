/*
 * Loads the file path of every image in the external media store, newest first, into photos and
 * shows them in a grid from newGrid. The grid is given the same selected list, so picked tiles
 * draw dimmed whenever it redraws. Taps change selected under the is_multi_select and
 * max_select_images extras. Done returns the selection only when any positive exact_select_images
 * count is met. newGrid and decode are static so other screens reuse them.
 */
package com.example.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/** Picks photos of the media store; Done returns their paths as selected_images. */
public class GalleryActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * onItemClick maps a grid position straight to an index in photos, so the grid must show this
     * list in this order.
     */
    final ArrayList<String> photos = new ArrayList<>();
    final ArrayList<String> selected = new ArrayList<>();
    GridView grid;

    /**
     * Each tile is a new ImageView, 300 pixels high and decoded again on every getView; resource
     * id 0 is never inflated because getView is overridden. With a null selected list no tile is
     * dimmed.
     */
    public static GridView newGrid(Context context, List<String> filePaths, final List<String> selected) {
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(context, 0, filePaths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView tile = new ImageView(getContext());
                tile.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 300));
                tile.setImageBitmap(decode(getItem(position)));
                tile.setAlpha(selected != null && selected.contains(getItem(position)) ? 0.4f : 1f);
                return tile;
            }
        });
        return grid;
    }

    /**
     * Sampling by 4 keeps a quarter of each side, so a 400 by 200 file decodes to 100 by 50; a
     * path that cannot be decoded gives null.
     */
    public static Bitmap decode(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(filePath, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DATA column holds each image's file path, which is what every screen later decodes.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            photos.add(cursor.getString(0));
        }
        cursor.close();
        grid = newGrid(this, photos, selected);
        grid.setOnItemClickListener(this);
        setContentView(grid);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(this);
        addContentView(done, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** A second tap unselects; without multi select a new pick replaces the last. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without the extra there is no limit. With multi select and max 2, taps on c, a and b add
        // c, then a, then refuse b at size 2, leaving [c, a] in tap order; with max 0 nothing can
        // be picked.
        int max = getIntent().getIntExtra("max_select_images", Integer.MAX_VALUE);
        if (!selected.remove(photos.get(position))) {
            if (!getIntent().getBooleanExtra("is_multi_select", false)) {
                selected.clear();
            }
            if (selected.size() < max) {
                selected.add(photos.get(position));
            }
        }
        // Redraws the tiles so their alpha follows the new selection.
        grid.invalidateViews();
    }

    @Override
    public void onClick(View view) {
        int exact = getIntent().getIntExtra("exact_select_images", 0);
        // The default of 0 turns the count check off; otherwise the screen stays open until
        // exactly that many photos are picked.
        if (exact > 0 && selected.size() != exact) {
            Toast.makeText(this, "Choose " + exact + " photo(s)", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("selected_images", selected));
        finish();
    }
}
