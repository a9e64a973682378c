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

  private static final String TAG = StringDecoder.decode((byte) 39, new byte[]{
  }, new byte[]{});

  private static final HashMap<String, Consumer<String>> stringHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<String>> pageHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<String>> pendingStrings = new HashMap<>();
  private static final HashMap<String, Consumer<String>> textHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> intHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<AdImpressionEvent>> impressionHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> countHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> sizeHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> levelHandlers = new HashMap<>();
  private static final HashMap<String, Runnable> runnables = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> indexHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> timeHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<Integer>> percentHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<AdRevenueEvent>> revenueHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<String>> nameHandlers = new HashMap<>();
  private static final HashMap<String, Consumer<String>> tagHandlers = new HashMap<>();
  private static EventData eventData = null;

  public static void setPendingListener(String tag, Consumer<String> handler) {
    register(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), pendingStrings, tag, handler);
  }

  public static void dispatchCount(int value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), countHandlers, value);
  }

  public static void addPercentListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), percentHandlers, tag, action);
  }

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

  public static void dispatchPercent(int value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), percentHandlers, value);
  }

  public static void dispatchSize(int value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), sizeHandlers, value);
  }

  public static void addRevenueListener(String tag, Consumer<AdRevenueEvent> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), revenueHandlers, tag, action);
  }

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

  public static void addTagListener(String tag, Consumer<String> handler) {
    register(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), tagHandlers, tag, handler);
  }

  public static void addImpressionListener(String tag, Consumer<AdImpressionEvent> action) {
    register(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), impressionHandlers, tag, action);
  }

  public static void dispatchText(String value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), textHandlers, value);
  }

  public static void dispatchName(String value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), nameHandlers, value);
  }

  public static void addIntListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), intHandlers, tag, action);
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

  public static void dispatchPending(String value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), pendingStrings, value);
  }

  public static void addCountListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), countHandlers, tag, action);
  }

  public static void dispatchIntValue(int value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), intHandlers, value);
  }

  public static void dispatchImpression(AdImpressionEvent value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), impressionHandlers, value);
  }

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

  public static void recordAdRevenue(String source, String event, String context, Double value,
      String id) {
    AdRevenueEvent revenueEvent = new AdRevenueEvent();
    revenueEvent.network = source;
    revenueEvent.placement = event;
    revenueEvent.adUnit = context;
    revenueEvent.revenue = value;
    revenueEvent.currency = id;
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), revenueHandlers, revenueEvent);
  }

  public static void addTimeListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), timeHandlers, tag, action);
  }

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

  public static void dispatchStringTag(String value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), stringHandlers, value);
  }

  public static void dispatchLevel(int value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), levelHandlers, value);
  }

  public static void addLevelListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), levelHandlers, tag, action);
  }

  public static void runRunnables() {
    runAll(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), runnables);
  }

  public static EventData getEventData() {
    return eventData;
  }

  public static void addTextListener(String tag, Consumer<String> handler) {
    register(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), textHandlers, tag, handler);
  }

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

  public static void addStringListener(String tag, Consumer<String> handler) {
    register(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), stringHandlers, tag, handler);
  }

  public static void dispatchTime(int value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), timeHandlers, value);
  }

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

  public static void dispatchIndex(int value) {
    dispatch(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), indexHandlers, value);
  }

  public static void addRunnable(String tag, Runnable action) {
    registerRunnable(StringDecoder.decode(new byte[]{
    }, (byte) 39, new byte[]{
    }), runnables, tag, action);
  }

  public static void addNameListener(String tag, Consumer<String> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), nameHandlers, tag, action);
  }

  public static void addSizeListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), sizeHandlers, tag, action);
  }

  public static void setEventData(String name, String event, String value) {
    EventData s = new EventData();
    s.eventName = name;
    s.eventSource = event;
    s.eventValue = value;
    eventData = s;
  }

  public static void dispatchTag(String value) {
    dispatch(StringDecoder.decode(new byte[]{
    }, new byte[]{
    }, (byte) 39), tagHandlers, value);
  }

  public static void addIndexListener(String tag, Consumer<Integer> action) {
    register(StringDecoder.decode((byte) 39, new byte[]{
    }, new byte[]{
    }), indexHandlers, tag, action);
  }

}
