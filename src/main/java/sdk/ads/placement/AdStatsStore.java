/*
 * Tracks impression counts per loader name in six parallel lists and returns each list as a
 * filtered, ranked copy. recordItem upserts the loader's count into every list, then persists the
 * saved list as a JSON object keyed by name. That saved list is filled from preferences the first
 * time it is needed. Each getter runs its list through filterAndSort, which drops entries with no
 * impressions, sums the totals, updates each entry's ratio and score against those totals, and
 * sorts the result by the ordering AdStats defines. clearAll resets the entries in place rather
 * than removing them.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

import bradeLix.coInnerException.endConstruct.arrowProPseu;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.common.store.SettingsStore;

import app.ads.loader.AdStats;

public class AdStatsStore {
    /**
     * recordItem writes the same name and count into each of these lists, keeping at most one
     * entry per name in each.
     */
    private ArrayList<AdStats> firstItems = new ArrayList<>();
    private ArrayList<AdStats> secondItems = new ArrayList<>();
    private ArrayList<AdStats> thirdItems = new ArrayList<>();
    private ArrayList<AdStats> allItems = new ArrayList<>();
    private ArrayList<AdStats> fourthItems = new ArrayList<>();
    /**
     * Сохраняемый список, восстанавливается из настроек
     */
    private ArrayList<AdStats> savedItems = new ArrayList<>();
    /**
     * Стандартный Log Tag
     */
    public static final String LOG_TAG = StringDecoder.decodeKeyFirst((byte) 103, 
new byte[] {}, 
new byte[] {});
    /**
     * Ключ сохранения списка
     */
    private static final String SAVED_KEY = StringDecoder.decodeKeyFirst((byte) 103, 
new byte[] {}, 
new byte[] {});
    /**
     * Название хранилища настроек
     */
    private static final String PREFS_NAME = StringDecoder.decodeKeyLast(new byte[] {}, 
new byte[] {}, (byte) 103);
    /**
     * Значение, учитываемое вместо показов у элементов с isReset()
     */
    private int maxCount;

    /**
     * Сохранение элементов
     */
    private void saveItems(ArrayList<AdStats> mValues) {
        // Failures while building the JSON or handing it on are caught and logged, so recordItem
        // never throws from here.
        try {
            Logger.logError(LOG_TAG, StringDecoder.decodeKeyFirst((byte) 103, 
new byte[] {}, 
new byte[] {}) + mValues);

            JSONObject json = new JSONObject();
            // The list holds one entry per name, so each key is put once.
            for (AdStats adStat : mValues) {
                Logger.logError(LOG_TAG, StringDecoder.decodeKeyFirst((byte) 103, 
new byte[] {}, 
new byte[] {}) + adStat.getName() + StringDecoder.decodeKeyMiddle(new byte[] {}, 
(byte) 103, 
new byte[] {}) + adStat.getImpressions());
                json.put(adStat.getName(), adStat.getImpressions());
            }

            // An empty list is never passed on, so nothing is written for it.
            if (!mValues.isEmpty()) {
                Logger.logError(LOG_TAG, StringDecoder.decodeKeyFirst((byte) 103, 
new byte[] {}, 
new byte[] {}) + json.toString());
                arrowProPseu.dotLoopPlacement(SAVED_KEY, json.toString());
            }

            
        } catch (Exception e) {
            Logger.logError(LOG_TAG, StringDecoder.decodeKeyMiddle(new byte[] {}, 
(byte) 103, 
new byte[] {}) + e.toString());
        }
    }

    /**
     * Обновление элемента; true, если элемента с таким именем нет
     */
    private boolean updateItem(ArrayList<AdStats> mList, String loaderName, int impressions) {
        // Names match exactly. The first match has its count replaced, not added to, and the
        // method returns false; callers append a new entry only when it returns true.
        for (AdStats adStat : mList) {
            if (adStat.getName().equals(loaderName)) {
                adStat.setImpressions(impressions);
                return false;
            }
        }
        return true;
    }

    /**
     * Сброс параметров
     */
    private void resetItems(ArrayList<AdStats> mList) {
        for (int i = 0; i < mList.size(); i++) {
            AdStats adStats = mList.get(i);
            adStats.reset();
        }
    }

    /**
     * Загрузка сохранённых параметров
     */
    private ArrayList<AdStats> loadSavedItems() {
        ArrayList<AdStats> values = new ArrayList<>();

        try {
            SettingsStore prefs = LocalPrefs.openStore(PREFS_NAME);
            String savedValue = null;
            if (prefs != null) {
                savedValue = prefs.getString(SAVED_KEY, null);
            }

            Logger.logError(LOG_TAG, StringDecoder.decodeKeyFirst((byte) 103, 
new byte[] {}, 
new byte[] {}) + savedValue);

            // A store that cannot be opened, a missing key and an empty string all end here with
            // an empty list.
            if (TextUtils.isEmpty(savedValue)) {
                return values;
            }

            JSONObject json = new JSONObject(savedValue);

            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Each JSON key becomes one entry, built from the name and its stored integer
                // count.
                AdStats adStat = new AdStats(key, json.getInt(key));
                values.add(adStat);
            }
            
        } catch (Exception e) {
            // A parse failure stops reading, but any entries already added stay in the returned
            // list.
            Logger.logError(LOG_TAG, StringDecoder.decodeKeyMiddle(new byte[] {}, 
(byte) 103, 
new byte[] {}) + e.toString());
        }

        return values;
    }

    /**
     * Фильтрация и сортировка полученных данных
     */
    private ArrayList<AdStats> filterAndSort(ArrayList<AdStats> mList) {
        // The result is a new list, but it holds the same AdStats objects, so the ratio and score
        // updates below also change the entries in the source list.
        ArrayList<AdStats> filteredList = new ArrayList<>();

        Logger.logError(LOG_TAG, StringDecoder.decodeKeyLast(new byte[] {}, 
new byte[] {}, (byte) 103) + mList);

        filteredList.clear();

        for (int i = 0; i < mList.size(); i++) {
            AdStats adStat = mList.get(i);
            // Entries with zero or negative impressions are left out of both the totals and the
            // result.
            if (adStat.getImpressions() > 0) {
                Logger.logError(LOG_TAG, StringDecoder.decodeKeyMiddle(new byte[] {}, 
(byte) 103, 
new byte[] {}) + adStat.toString());
                filteredList.add(adStat);
            }
        }

        double totalImpressions = 0;
        double totalHits = 0;
        for (int i = 0; i < filteredList.size(); i++) {
            AdStats adStat = filteredList.get(i);
            Logger.logError(LOG_TAG, StringDecoder.decodeKeyLast(new byte[] {}, 
new byte[] {}, (byte) 103) + adStat.toString());
            // A reset entry counts as maxCount instead of its own impressions. For example, counts
            // 10 and 30 with the second entry reset and maxCount 50 give a total of 60.
            totalImpressions += adStat.isReset() ? maxCount : adStat.getImpressions();
            totalHits += adStat.getHits();
        }

        for (int i = 0; i < filteredList.size(); i++) {
            AdStats adStat = filteredList.get(i);
            
            Logger.logError(LOG_TAG, StringDecoder.decodeKeyFirst((byte) 103, 
new byte[] {}, 
new byte[] {}) + adStat.toString());
            // Both totals are complete before this loop starts, so every entry is scaled against
            // the same sums.
            adStat.updateRatio(totalImpressions);
            adStat.updateScore(totalHits);
        }

        // Sorting runs after the ratio and score updates, so the order can depend on them.
        Collections.sort(filteredList);

        Logger.logError(LOG_TAG, StringDecoder.decodeKeyMiddle(new byte[] {}, 
(byte) 103, 
new byte[] {}) + mList.toString());
        Logger.logError(LOG_TAG, StringDecoder.decodeKeyMiddle(new byte[] {}, 
(byte) 103, 
new byte[] {}) + filteredList.toString());

        return filteredList;
    }
    /**
     * Получение всех элементов
     */
    public ArrayList<AdStats> getAllItems() {
        return filterAndSort(allItems);
    }

    /**
     * Устанавливаем значение для элементов с useMaxCount()
     */
    public void setMaxCount(int count) {
        // Takes effect on the next getter call, because filterAndSort computes the totals again
        // each time.
        maxCount = count;
    }

    /**
     * Запись показов во все списки и сохранение
     */
    public void recordItem(String loaderName, int impressions) {
        Logger.logWarn(LOG_TAG, StringDecoder.decodeKeyMiddle(new byte[] {}, (byte) 103, new byte[] {}) + loaderName + StringDecoder.decodeKeyFirst((byte) 103, new byte[] {}, new byte[] {}) + impressions);

        // Each list is upserted on its own, so a name new to one list is appended there even if
        // other lists already hold it.
        if (updateItem(thirdItems, loaderName, impressions)) {
            thirdItems.add(new AdStats(loaderName, impressions));
        }

        if (updateItem(secondItems, loaderName, impressions)) {
            secondItems.add(new AdStats(loaderName, impressions));
        }

        if (updateItem(firstItems, loaderName, impressions)) {
            firstItems.add(new AdStats(loaderName, impressions));
        }

        // The saved list is loaded from preferences before the upsert, so stored counts for other
        // loaders survive when the list is rewritten below.
        if (savedItems.isEmpty()) {
            savedItems.addAll(loadSavedItems());
        }
        if (updateItem(savedItems, loaderName, impressions)) {
            savedItems.add(new AdStats(loaderName, impressions));
        }

        if (updateItem(allItems, loaderName, impressions)) {
            allItems.add(new AdStats(loaderName, impressions));
        }

        if (updateItem(fourthItems, loaderName, impressions)) {
            fourthItems.add(new AdStats(loaderName, impressions));
        }
        // The whole saved list is written after every record, not just the changed entry.
        saveItems(savedItems);
    }

    /**
    первый список
     */
    public ArrayList<AdStats> getFirstItems() {
        return filterAndSort(firstItems);
    }

    /**
    второй список
     */
    public ArrayList<AdStats> getSecondItems() {
        return filterAndSort(secondItems);
    }

    /**
    сохранённый список; если он пуст, загружается из настроек
     */
    public ArrayList<AdStats> getSavedItems() {
        if (savedItems.isEmpty()) {
            savedItems.addAll(loadSavedItems());
        }
        return filterAndSort(savedItems);
    }

    /**
     Сброс всех списков
     */
    public void clearAll() {
        // Entries are reset in place and saveItems is not called, so the stored counts stay
        // unchanged until the next recordItem.
        resetItems(secondItems);
        resetItems(firstItems);
        resetItems(thirdItems);
        resetItems(allItems);
        resetItems(fourthItems);
        resetItems(savedItems);
    }

    /**
     третий список
     */
    public ArrayList<AdStats> getThirdItems() {
        return filterAndSort(thirdItems);
    }
}
