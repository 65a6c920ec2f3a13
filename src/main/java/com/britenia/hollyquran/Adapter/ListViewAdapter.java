/*
 * Backs a ListView of MainModel entries, each row showing a rank and a title, with a search filter
 * and a tap that opens ImageActivity on a run of page images. The constructor copies the caller's
 * list into arraylist, and filter rebuilds the caller's list in place from that copy and refreshes
 * the view. A tap parses the row's rank, stores it in the static mRank and calls viewAyat with
 * rank minus one. viewAyat looks up a first and last page and hands them to viewAyaImage, which
 * builds the asset URLs and starts the activity.
 */
package com.britenia.hollyquran.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britenia.hollyquran.Activity.ImageActivity;
import com.britenia.hollyquran.DataModel.MainModel;
import com.britenia.hollyquran.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {

    /**
     * Used both to build the inflater and to start ImageActivity on a tap.
     */
    private Context mContext = null;
    private List<MainModel> mainModels;
    /**
     * Both fields are static, so every instance shares them. myAyaList is cleared and refilled on
     * each open. mRank holds the rank of the last row tapped in any instance.
     */
    private static ArrayList<String> myAyaList = new ArrayList<>();
    private static int mRank;
    /**
     * Snapshot of the full list taken in the constructor; filter rebuilds mainModels from it, so
     * items the caller adds to its own list later disappear at the next filter.
     */
    private ArrayList<MainModel> arraylist;
    private LayoutInflater inflater;

    public ListViewAdapter(Context mContext, List<MainModel> mainModels) {
        this.mContext = mContext;
        // The caller's list itself, not a copy: filter clears and refills it in place, so the
        // caller sees its contents change.
        this.mainModels = mainModels;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(mainModels);

        // Created once here from mContext and reused for every new row.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Counts the filtered list, so the ListView shrinks while a search is active.
        return mainModels.size();
    }

    @Override
    public MainModel getItem(int i) {
        return mainModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when filtering moves rows.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        // A null view means there is no row to reuse, so a new one is inflated and its holder is
        // stored as the tag; recycled rows get the holder back from the tag instead of looking up
        // their views again.
        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.row_reading, null);
            holder.rank = view.findViewById(R.id.tvCounter);
            holder.title = view.findViewById(R.id.tvAyaName);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.rank.setText(mainModels.get(position).getRank());
        holder.title.setText(mainModels.get(position).getTitle());

        // Set again on every getView, so a recycled row opens the entry now at its position, not
        // the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads from the filtered list, so the page range follows the entry's rank, not
                // where it sits on screen: if a search leaves only the entry with rank "5" at
                // position 0, a tap opens case 4, pages 106 to 127.
                String pos = mainModels.get(position).getRank();
                // getRank must hold a decimal integer, or parseInt throws NumberFormatException
                // inside the click. A rank of "1" is stored as mRank 1 and opens position 0, which
                // is page 1 only.
                mRank = Integer.parseInt(pos);
                viewAyat(Integer.parseInt(pos) - 1, mainModels.get(position).getTitle());
            }
        });

        return view;
    }

    public class ViewHolder {
        TextView rank;
        TextView title;
    }

    // Filters the list by title
    public void filter(String charText) {
        // The query and the titles are both lowercased with the default locale, so the match is a
        // case-insensitive substring test; a null query or a null title throws
        // NullPointerException.
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared first so each call rebuilds the list from arraylist instead of adding to the
        // previous result.
        mainModels.clear();

        if (charText.length() == 0) {
            // An empty query restores every entry in its original order.
            mainModels.addAll(arraylist);
        } else {
            for (MainModel mainModel : arraylist) {
                if (mainModel.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mainModels.add(mainModel);
                }
            }
        }

        // Without this the ListView keeps drawing rows from the old contents.
        notifyDataSetChanged();
    }

    /**
     * Maps a zero-based position, the rank minus one, to an inclusive range of page images through
     * a fixed table for positions 0 to 113; any other value matches no case and opens nothing. For
     * example, rank 3 gives position 2 and pages 50 to 76. Neighbouring ranges can share an edge
     * page, such as page 106 in cases 3 and 4.
     */
    private void viewAyat(int position, String name) {
        myAyaList.clear();
        Log.d("Click","the name is :" + name + " the position is : " + position);
        switch (position) {
            case 0:
                viewAyaImage(1, 1, name);
                break;
            case 1:
                viewAyaImage(2, 49, name);
                break;
            case 2:
                viewAyaImage(50, 76, name);
                break;
            case 3:
                viewAyaImage(77, 106, name);
                break;
            case 4:
                viewAyaImage(106, 127, name);
                break;
            case 5:
                viewAyaImage(128, 150, name);
                break;
            case 6:
                viewAyaImage(151, 176, name);
                break;
            case 7:
                viewAyaImage(177, 186, name);
                break;
            case 8:
                viewAyaImage(187, 207, name);
                break;
            case 9:
                viewAyaImage(208, 221, name);
                break;
            case 10:
                viewAyaImage(221, 235, name);
                break;
            case 11:
                viewAyaImage(235, 248, name);
                break;
            case 12:
                viewAyaImage(249, 255, name);
                break;
            case 13:
                viewAyaImage(255, 261, name);
                break;
            case 14:
                viewAyaImage(262, 267, name);
                break;
            case 15:
                viewAyaImage(267, 281, name);
                break;
            case 16:
                viewAyaImage(282, 293, name);
                break;
            case 17:
                viewAyaImage(293, 304, name);
                break;
            case 18:
                viewAyaImage(305, 312, name);
                break;
            case 19:
                viewAyaImage(312, 321, name);
                break;
            case 20:
                viewAyaImage(322, 331, name);
                break;
            case 21:
                viewAyaImage(332, 341, name);
                break;
            case 22:
                viewAyaImage(342, 349, name);
                break;
            case 23:
                viewAyaImage(350, 359, name);
                break;
            case 24:
                viewAyaImage(359, 366, name);
                break;
            case 25:
                viewAyaImage(367, 376, name);
                break;
            case 26:
                viewAyaImage(377, 385, name);
                break;
            case 27:
                viewAyaImage(385, 396, name);
                break;
            case 28:
                viewAyaImage(396, 404, name);
                break;
            case 29:
                viewAyaImage(404, 410, name);
                break;
            case 30:
                viewAyaImage(411, 414, name);
                break;
            case 31:
                viewAyaImage(415, 417, name);
                break;
            case 32:
                viewAyaImage(418, 427, name);
                break;
            case 33:
                viewAyaImage(428, 434, name);
                break;
            case 34:
                viewAyaImage(434, 440, name);
                break;
            case 35:
                viewAyaImage(440, 445, name);
                break;
            case 36:
                viewAyaImage(446, 452, name);
                break;
            case 37:
                viewAyaImage(453, 458, name);
                break;
            case 38:
                viewAyaImage(458, 467, name);
                break;
            case 39:
                viewAyaImage(467, 476, name);
                break;
            case 40:
                viewAyaImage(477, 482, name);
                break;
            case 41:
                viewAyaImage(483, 489, name);
                break;
            case 42:
                viewAyaImage(489, 495, name);
                break;
            case 43:
                viewAyaImage(496, 498, name);
                break;
            case 44:
                viewAyaImage(499, 502, name);
                break;
            case 45:
                viewAyaImage(502, 506, name);
                break;
            case 46:
                viewAyaImage(507, 510, name);
                break;
            case 47:
                viewAyaImage(511, 515, name);
                break;
            case 48:
                viewAyaImage(515, 517, name);
                break;
            case 49:
                viewAyaImage(518, 520, name);
                break;
            case 50:
                viewAyaImage(520, 523, name);
                break;
            case 51:
                viewAyaImage(523, 525, name);
                break;
            case 52:
                viewAyaImage(526, 528, name);
                break;
            case 53:
                viewAyaImage(528, 531, name);
                break;
            case 54:
                viewAyaImage(531, 534, name);
                break;
            case 55:
                viewAyaImage(534, 537, name);
                break;
            case 56:
                viewAyaImage(537, 541, name);
                break;
            case 57:
                viewAyaImage(542, 545, name);
                break;
            case 58:
                viewAyaImage(545, 548, name);
                break;
            case 59:
                viewAyaImage(549, 551, name);
                break;
            case 60:
                viewAyaImage(551, 552, name);
                break;
            case 61:
                viewAyaImage(553, 554, name);
                break;
            case 62:
                viewAyaImage(554, 555, name);
                break;
            case 63:
                viewAyaImage(556, 557, name);
                break;
            case 64:
                viewAyaImage(558, 559, name);
                break;
            case 65:
                viewAyaImage(560, 561, name);
                break;
            case 66:
                viewAyaImage(562, 564, name);
                break;
            case 67:
                viewAyaImage(564, 566, name);
                break;
            case 68:
                viewAyaImage(566, 568, name);
                break;
            case 69:
                viewAyaImage(568, 570, name);
                break;
            case 70:
                viewAyaImage(570, 571, name);
                break;
            case 71:
                viewAyaImage(572, 573, name);
                break;
            case 72:
                viewAyaImage(574, 575, name);
                break;
            case 73:
                viewAyaImage(575, 577, name);
                break;
            case 74:
                viewAyaImage(577, 578, name);
                break;
            case 75:
                viewAyaImage(578, 580, name);
                break;
            case 76:
                viewAyaImage(580, 581, name);
                break;
            case 77:
                viewAyaImage(582, 583, name);
                break;
            case 78:
                viewAyaImage(583, 584, name);
                break;
            case 79:
                // From here on many ranges are a single page, so the activity gets a one-element
                // list, and several consecutive cases name the same page.
                viewAyaImage(585, 585, name);
                break;
            case 80:
                viewAyaImage(586, 586, name);
                break;
            case 81:
                viewAyaImage(587, 587, name);
                break;
            case 82:
                viewAyaImage(587, 589, name);
                break;
            case 83:
                viewAyaImage(589, 589, name);
                break;
            case 84:
                viewAyaImage(590, 590, name);
                break;
            case 85:
                viewAyaImage(591, 591, name);
                break;
            case 86:
                viewAyaImage(591, 592, name);
                break;
            case 87:
                viewAyaImage(592, 592, name);
                break;
            case 88:
                viewAyaImage(593, 594, name);
                break;
            case 89:
                viewAyaImage(594, 594, name);
                break;
            case 90:
                viewAyaImage(595, 595, name);
                break;
            case 91:
                viewAyaImage(595, 596, name);
                break;
            case 92:
                viewAyaImage(596, 596, name);
                break;
            case 93:
                viewAyaImage(596, 596, name);
                break;
            case 94:
                viewAyaImage(597, 597, name);
                break;
            case 95:
                viewAyaImage(597, 597, name);
                break;
            case 96:
                viewAyaImage(598, 598, name);
                break;
            case 97:
                viewAyaImage(598, 599, name);
                break;
            case 98:
                viewAyaImage(599, 599, name);
                break;
            case 99:
                viewAyaImage(599, 600, name);
                break;
            case 100:
                viewAyaImage(600, 600, name);
                break;
            case 101:
                viewAyaImage(600, 600, name);
                break;
            case 102:
                viewAyaImage(601, 601, name);
                break;
            case 103:
                viewAyaImage(601, 601, name);
                break;
            case 104:
                viewAyaImage(601, 601, name);
                break;
            case 105:
                viewAyaImage(602, 602, name);
                break;
            case 106:
                viewAyaImage(602, 602, name);
                break;
            case 107:
                viewAyaImage(602, 602, name);
                break;
            case 108:
                viewAyaImage(603, 603, name);
                break;
            case 109:
                viewAyaImage(603, 603, name);
                break;
            case 110:
                viewAyaImage(603, 603, name);
                break;
            case 111:
                viewAyaImage(604, 604, name);
                break;
            case 112:
                viewAyaImage(604, 604, name);
                break;
            case 113:
                viewAyaImage(604, 604, name);
                break;
        }
    }

    private void viewAyaImage(int first, int last, String name) {
        // The list is static and still holds the previous tap's pages, so it has to be emptied
        // before it is filled.
        myAyaList.clear();
        Intent intent = new Intent(mContext, ImageActivity.class);

        // Inclusive bounds: first 50 and last 76 give 27 URLs, page50.png to page76.png, and equal
        // bounds give exactly one.
        for (int i = first; i <= last; i++) {
            myAyaList.add("file:///android_asset/2/page" + i + ".png");
        }

        // toArray copies the list into a new array of the right size, so the intent's extra is
        // unaffected when the shared list is cleared on the next tap.
        intent.putExtra("aya_list_extra_key", myAyaList.toArray(new String[0]));
        // mRank is the one-based rank that onClick set just before this call.
        intent.putExtra("aya_position_extra", mRank);
        intent.putExtra("aya_name_extra", name);
        // The range is sent along with the URL list; unlike the history rows in BookmarkAdapter,
        // no starting image index is sent.
        intent.putExtra("first_index_extra", first);
        intent.putExtra("last_index_extra", last);
        mContext.startActivity(intent);
    }
}
