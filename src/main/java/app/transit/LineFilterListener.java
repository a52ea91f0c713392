/*
 * Toggles one value in the activity's shared tripPoints filter list when a button is checked or
 * unchecked, then switches the activity to departures mode and redraws departures for its selected
 * stop. The value is the fifth colon-separated field of lineText, and splitFields drops trailing
 * empty fields.
 */
package app.transit;

import android.widget.CompoundButton;

import com.calrevex.ka_live_monitor_prime.MainActivity;

import collections.EmptyCollections;
import collections.ListUtil;
import util.Checks;
import timber.log.Timber;
import text.DebugUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 路线过滤开关监听器：切换筛选路线，刷新 MainActivity。
 */
public final class LineFilterListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;
    public final String lineText;

    public LineFilterListener(MainActivity activity, String lineText) {
        this.activity = activity;
        this.lineText = lineText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The line must yield at least five fields after trailing empties are dropped:
        // "a:b:c:d:e::" gives index 4 = "e", while "a:b:c" throws ArrayIndexOutOfBoundsException.
        String[] fields = splitFields(lineText);
        String depres = fields[4];

        Timber.Tree logger = Timber.Forest;
        logger.d("selected for filter: %s", (Object) splitFields(lineText)[4]);

        // 已在筛选列表中则移除，否则加入
        ArrayList<String> tripPoints = activity.tripPoints;
        // isChecked is ignored, so each change flips membership: add if absent, otherwise remove
        // the first occurrence by its position.
        if (tripPoints.isEmpty()) {
            tripPoints.add(depres);
        } else if (!tripPoints.contains(depres)) {
            tripPoints.add(depres);
        } else {
            tripPoints.remove(tripPoints.indexOf(depres));
        }
        activity.defaultMode = "departures";
        activity.showDepartures(activity.selectedStopId);
    }

    // 按 ':' 拆分，并去掉末尾的空字段
    private static String[] splitFields(String line) {
        Pattern pattern = Pattern.compile(":");
        DebugUtils.requireNonNegativeLimit(0);
        Matcher matcher = pattern.matcher(line);

        List<String> parts;

        // With no colon, the whole line is the single field.
        if (!matcher.find()) {
            parts = Checks.listOf(line.toString());
        } else {
            ArrayList<String> list = new ArrayList<>(10);

            int index = 0;
            do {
                // Empty fields between adjacent colons are kept here.
                list.add(line.subSequence(index, matcher.start()).toString());
                index = matcher.end();
            } while (matcher.find());
            list.add(line.subSequence(index, line.length()).toString());

            parts = list;
        }

        Collection<String> result = EmptyCollections.EMPTY_LIST;
        if (!parts.isEmpty()) {
            // Scans back to the last non-empty field and keeps everything up to it:
            // ["a","","b","",""] stops at "b", where nextIndex is 2, so 3 fields stay. If every
            // field is empty, as for "::", the result stays empty.
            ListIterator<String> iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    result = ListUtil.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        return result.toArray(new String[0]);
    }
}
