package evraTix.immBlockPl.core.ui;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import evraTix.immBlockPl.crypto.Logger;

/**
 * Keeps track of the app's running activities and of the listeners
 * that are notified when the app exits.
 */
@SuppressLint("NamingConventionWarning")
public final class ActivityStack {
	private static final String tag = StringDecoder.decode(new byte[] {}, (byte) 21, new byte[] {});
	private Set<ExitListener> listeners = new LinkedHashSet<ExitListener>();
	private static Stack<Activity> activities = new Stack<Activity>();
	
	private static Iterator<RunningAppProcessInfo> getRunningProcessIterator(Context context) {
		ActivityManager am = context.getSystemService(
				ActivityManager.class);
		List<RunningAppProcessInfo> mprocessList = am.getRunningAppProcesses();
		
		if (mprocessList != null && mprocessList.isEmpty() == false) {
			return mprocessList.iterator();
		}
		
		return null;
	}

    //
    // Private Method
    //
    /**
     * Returns a list of PIDs which are under this App's name
     * @param context
     * @return
     */
	private static List<Integer> getAppPids(Context context) {
        List<Integer> pids = new ArrayList<Integer>();
        String pckName = context.getPackageName();
        
        Iterator<RunningAppProcessInfo>iterator = getRunningProcessIterator(context);
        
        if (iterator != null) {
        	while (iterator.hasNext()) {
                final RunningAppProcessInfo appProcess = iterator.next();

                if (appProcess.processName.equals(pckName)) {
                	pids.add(appProcess.pid);
                }
            }
        }
        
        return pids;
    }
	
	//
	// Package-private constructor, use getInstance()
	//
	ActivityStack() {
		
	}

	//
	// Singleton Instance holder
	//
	public static ActivityStack getInstance() {
		return ActivityStackHolder.instance;
	}

	//
	// Listeners
	//
	public void addExitListener(ExitListener listener) {
		listeners.add(listener);
	}

	public void notifyExit() {
		Logger.logVerbose(StringDecoder.decode((byte) 21, new byte[] {}, new byte[] {}));
		for (ExitListener listener : listeners) {
			listener.onExit();
		}
	}

	//
	// Operations
	//
	public void keepScreenOn() {
		try {
			for (final Activity a : activities) {
					a.runOnUiThread(new KeepScreenOnRunnable(this, a));
			}
		} catch (Throwable t) {
			Logger.logError(tag, t.getMessage());
		}
	}

	public void clearKeepScreenOn() {
		try {
			for (final Activity a : activities) {
					a.runOnUiThread(new ClearKeepScreenOnRunnable(this, a));
			}
		} catch (Throwable t) {
			Logger.logError(tag, t.getMessage());
		}
	}



	/**
	 * Saves activity on the Activity stack.
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		if (activity != null) {
			activities.add(activity);
		}
	}

	/**
	 * Removes activity from the Activity stack.
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
		}
	}

	/**
	 * Finish (close) the Activity on top of the stack.
	 */
	public void finishTopActivity() {
		finishActivity(activities.isEmpty() ? null : activities.lastElement());
	}

	/**
	 * Finish (close) the Activity passed in parameter.
	 * 
	 * @param activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
		}
	}
	
	/**
	 * Quit the application.
	 */
	public void exitApp(Context context, boolean removeTasks) {
		Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 21, new byte[] {}));
		
		if (removeTasks == false) {
			try {
				finishAllActivities();
				
				notifyExit();
				
				List<Integer> pids = getAppPids(context);
				for (int pid : pids) {
					if (pid != 0) {
						android.os.Process.killProcess(pid);
					}
				}
				Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) 21));
				System.exit(0);
			} catch (Exception ex) {
				Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 21, new byte[] {}),
						ex.getMessage());
				System.exit(-1);
			}
		} else {
			try {
				finishAllActivitiesAndRemoveTasks();
				
				Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) 21));
			} catch (Exception ex) {
				Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 21, new byte[] {}),
						ex.getMessage());
			}
		}
	}
	
	/**
	 * Close other activities, except the activity passed in parameter.
	 * 
	 * @param clazz
	 */
	public void finishOtherActivities(Class<?> clazz) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().equals(clazz) == false) {
				finishActivity(activity);
			}
		}
	}

	/** 
	 * Retrieve activities by Class passed in parameter
	 * 
	 * @param clazz	Class that one would like to retrieve an Activity from.
	 * @return	The first activity that matches this class, or <code>null</code> if no match is found.
	 */
	public Activity getActivity(Class<?> clazz) {
        for (Activity activity : activities) {
            if (true == activity.getClass().equals(clazz)) {
                return activity;
            }
        }
        return null;
    }
	
	/**
	 * Close all instances of this activity class.
	 * 
	 * @param activityClass	Class of Activity to close.
	 */
	public void finishActivitiesOfClass(Class<?> activityClass) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (true == activity.getClass().equals(activityClass)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * Return the top-most (most recently added) activity in the Activity stack.
	 * 
	 * @return	The top-most activity in the Activity stack, or <code>null</code> if the stack is empty.
	 */
	public Activity getTopActivity() {
		if (true == activities.isEmpty()) {
			return null;
		}
		return activities.lastElement();
	}
	
	/**
	 * Close all activities.
	 */
	public void finishAllActivities() {
		Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 21, new byte[] {}));
		for (Activity activity : activities) {
			activity.finish();
		}
		
		activities.clear();
	}
	
	/**
	 * Close all activities and remove their tasks, falling back to a plain
	 * finish() if that fails.
	 */
	public void finishAllActivitiesAndRemoveTasks() {
		Logger.logVerbose(tag, StringDecoder.decode(new byte[] {}, (byte) 21, new byte[] {}));

		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity != null) {
				if (activity.isFinishing() == false) {
					try {
						activity.finishAndRemoveTask();
					} catch (Exception e) {
						try {
							activity.finish();
						} catch (Exception ex) {
							Logger.logError(tag, StringDecoder.decode(new byte[] {}, (byte) 21,
									new byte[] {}) + activity.getClass().getName(), ex);
						}
					}
				}
			}
		}
		activities.clear();
	}

	/**
	 * Return the total # of Activities in the stack
	 * 
	 * @return	Total number of activities in the stack.
	 */
	public int getActivityCount() {
		return activities.size();
	}
}
