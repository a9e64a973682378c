/*
 * Holds static, per-event-type maps from a caller's tag to a handler. Callers register handlers
 * through the add*Listener and addRunnable methods and fire them through dispatch*,
 * recordAdRevenue or runRunnables. Every route goes through one of the generic helpers register,
 * registerFilter, registerRunnable, dispatch, dispatchFilter and runAll. The helpers run on the
 * caller's thread, iterate in unspecified HashMap order, and log and swallow each handler's
 * Exception, so one failing handler never stops the rest. The registry also holds the attribution
 * id set last.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import crypto.StringDecoder;

import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import evraTix.immBlockPl.crypto.Logger;

/**
 * Static registry of keyed listeners per event type; registering under an existing key replaces the
 * previous listener, and dispatching calls every listener of that type.
 */
public class AnalyticsRegistry {

  /**
   * The tag and each per-type name are produced by StringDecoder and appear only in log lines.
   */
  private static final String TAG = StringDecoder.decode((byte) 39, new byte[]{
  }, new byte[]{});

  /**
   * Each map holds at most one handler per tag. The maps are plain HashMaps with no locking,
   * shared by every caller.
   */
  private static final HashMap<String, Consumer<String>> eventNameHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<String>> pageHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<String>> searchHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<String>> noticeHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> shareCountHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<AdImpressionEvent>> impressionHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> visitCountHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> exportCountHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> saveCountHandlers = new HashMap<>();
  private static final HashMap<String, Runnable> runnables = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> clickCountHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> loadTimeHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> actionCountHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<AdRevenueEvent>> revenueHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<String>> alertHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<String>> purchaseHandlers = new HashMap<>();
  /**
   * Stays null until setAttributionIds runs, so callers of getAttributionIds must handle null.
   */
  private static AttributionIds attributionIds = null;

  /**
   * Search handlers receive the string passed to dispatchSearch.
   */
  public static void addSearchListener(String tag, Consumer<String> handler) {
    register(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), searchHandlers, tag, handler);
  }

  /**
   * The int is autoboxed to Integer before it reaches the visit-count handlers.
   */
  public static void dispatchVisitCount(int value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), visitCountHandlers, value);
  }

  public static void addActionCountListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), actionCountHandlers, tag, action);
  }

  /**
   * Logs the type name and key, then stores the handler. Removing before putting still leaves
   * exactly one handler under the key, so a second registration under the same tag replaces the
   * first rather than adding another.
   */
  private static <T> void register(String name, HashMap<String, Consumer<T>> map, String key,
      Consumer<T> value) {
    Logger.logWarn(TAG, StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }) + name + " " + key);
    if (map.containsKey(key)) {
      map.remove(key);
    }
    map.put(key, value);
  }

  public static void dispatchActionCount(int value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), actionCountHandlers, value);
  }

  public static void dispatchExportCount(int value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), exportCountHandlers, value);
  }

  public static void addRevenueListener(String tag, Consumer<AdRevenueEvent> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), revenueHandlers, tag, action);
  }

  /**
   * Looks up each key's handler, skips nulls, and calls accept with the same value object for
   * every handler. A handler that throws is logged with the type name and exception message, and
   * the loop continues.
   */
  private static <T> void dispatch(String name, HashMap<String, Consumer<T>> handlers, T value) {
    Logger.logWarn(TAG, StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }) + name);
    for (String key : handlers.keySet()) {
      final Consumer<T> on = handlers.get(key);
      if (on == null) continue;
      try {
        on.accept(value);
      } catch (Exception e) {
        Logger.logError(TAG, StringDecoder.decode((byte) 39, new byte[]{
        }, new byte[]{
        }) + name + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }, (byte) 39) + e.getMessage());
      }
    }
  }

  /**
   * Purchase strings go to these handlers when dispatchPurchase runs.
   */
  public static void addPurchaseListener(String tag, Consumer<String> handler) {
    register(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), purchaseHandlers, tag, handler);
  }

  /**
   * Impression handlers receive the AdImpressionEvent object given to dispatchImpression.
   */
  public static void addImpressionListener(String tag, Consumer<AdImpressionEvent> action) {
    register(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), impressionHandlers, tag, action);
  }

  public static void dispatchNotice(String value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), noticeHandlers, value);
  }

  public static void dispatchAlert(String value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), alertHandlers, value);
  }

  /**
   * Share-count handlers receive the boxed int given to dispatchShareCount.
   */
  public static void addShareCountListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), shareCountHandlers, tag, action);
  }

  public static void dispatchPage(String value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), pageHandlers, value);
  }

  public static void addPageListener(String tag, Consumer<String> handler) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), pageHandlers, tag, handler);
  }

  public static void dispatchSearch(String value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), searchHandlers, value);
  }

  public static void addVisitCountListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), visitCountHandlers, tag, action);
  }

  public static void dispatchShareCount(int value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), shareCountHandlers, value);
  }

  public static void dispatchImpression(AdImpressionEvent value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), impressionHandlers, value);
  }

  /**
   * Calls every filter and returns true if at least one returns true, without stopping early. For
   * example, results false, true, false give true, and no filters give false. A filter that
   * returns null throws on unboxing inside the try, so it is logged and counts as not true.
   */
  private static <T> boolean dispatchFilter(String name, HashMap<String, Function<T, Boolean>> handlers,
      T value) {
    Logger.logWarn(TAG, StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }) + name);
    boolean shouldBlock = false;
    for (String key : handlers.keySet()) {
      final Function<T, Boolean> on = handlers.get(key);
      if (on == null) continue;
      try {
        final Boolean keepGoing = on.apply(value);
        if (keepGoing) {
          shouldBlock = true;
        }
      } catch (Exception e) {
        Logger.logError(TAG, StringDecoder.decode(new byte[]{
        }, (byte) 39, new byte[]{
        }) + name + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }, (byte) 39) + e.getMessage());
      }
    }
    return shouldBlock;
  }

  /**
   * Packs the five arguments into a new AdRevenueEvent on each call and dispatches it to the
   * revenue handlers. Every handler shares that one instance, so a handler that edits its fields
   * changes what the later handlers see.
   */
  public static void recordAdRevenue(String network, String placement, String adUnit, Double revenue,
      String currency) {
    AdRevenueEvent revenueEvent = new AdRevenueEvent();
    revenueEvent.network = network;
    revenueEvent.placement = placement;
    revenueEvent.adUnit = adUnit;
    revenueEvent.revenue = revenue;
    revenueEvent.currency = currency;
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), revenueHandlers, revenueEvent);
  }

  /**
   * Load-time handlers receive the int given to dispatchLoadTime.
   */
  public static void addLoadTimeListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), loadTimeHandlers, tag, action);
  }

  /**
   * Same loop as dispatch but runs Runnables with no argument. The type parameter is not used.
   */
  private static <T> void runAll(String name, HashMap<String, Runnable> handlers) {
    Logger.logWarn(TAG, StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }) + name);
    for (String key : handlers.keySet()) {
      final Runnable run = handlers.get(key);
      if (run == null) continue;
      try {
        run.run();
      } catch (Exception e) {
        Logger.logError(TAG, StringDecoder.decode((byte) 39, new byte[]{
        }, new byte[]{
        }) + name + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }, (byte) 39) + e.getMessage());
      }
    }
  }

  public static void dispatchEventName(String value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), eventNameHandlers, value);
  }

  public static void dispatchSaveCount(int value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), saveCountHandlers, value);
  }

  public static void addSaveCountListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), saveCountHandlers, tag, action);
  }

  /**
   * Runs every Runnable registered through addRunnable, each inside its own try/catch.
   */
  public static void runRunnables() {
    runAll(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), runnables);
  }

  public static AttributionIds getAttributionIds() {
    return attributionIds;
  }

  public static void addNoticeListener(String tag, Consumer<String> handler) {
    register(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), noticeHandlers, tag, handler);
  }

  /**
   * Same replace-by-tag rule as register, for Function handlers that dispatchFilter reads.
   */
  private static <T> void registerFilter(String name, HashMap<String, Function<T, Boolean>> map,
      String key, Function<T, Boolean> value) {
    Logger.logWarn(TAG, StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }) + name + " " + key);
    if (map.containsKey(key)) {
      map.remove(key);
    }
    map.put(key, value);
  }

  public static void addEventNameListener(String tag, Consumer<String> handler) {
    register(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), eventNameHandlers, tag, handler);
  }

  public static void dispatchLoadTime(int value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), loadTimeHandlers, value);
  }

  /**
   * Same replace-by-tag rule as register, for the Runnable map.
   */
  private static <T> void registerRunnable(String name, HashMap<String, Runnable> map, String key,
      Runnable value) {
    Logger.logWarn(TAG, StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }) + name + " " + key);
    if (map.containsKey(key)) {
      map.remove(key);
    }
    map.put(key, value);
  }

  public static void dispatchClickCount(int value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), clickCountHandlers, value);
  }

  /**
   * Registering under an existing tag replaces the earlier Runnable.
   */
  public static void addRunnable(String tag, Runnable action) {
    registerRunnable(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), runnables, tag, action);
  }

  public static void addAlertListener(String tag, Consumer<String> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), alertHandlers, tag, action);
  }

  public static void addExportCountListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), exportCountHandlers, tag, action);
  }

  /**
   * Builds a new AttributionIds each time and then swaps the reference. A caller holding the
   * earlier object keeps its old values, while later getAttributionIds calls see the new ones.
   */
  public static void setAttributionIds(String sdkName, String installationId, String userId) {
    AttributionIds s = new AttributionIds();
    s.sdkName = sdkName;
    s.installationId = installationId;
    s.userId = userId;
    attributionIds = s;
  }

  /**
   * Passes the purchase string to every handler added with addPurchaseListener.
   */
  public static void dispatchPurchase(String value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), purchaseHandlers, value);
  }

  public static void addClickCountListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), clickCountHandlers, tag, action);
  }

}
