/*
 * Keeps one shared list of download tasks and mirrors it into a TaskDatabase. getInstance(Context)
 * builds the single instance, which reloads saved records, drops finished, ignored, expired and
 * duplicate ones, and marks interrupted ones failed. DownloadTask calls add, requeue, remove and
 * updateTaskRecord as its state moves, and each of them holds the list's lock. getInstance()
 * returns null until the Context overload has run.
 */
package com.zentafen.chaping.SeptemberOne.download;

import android.content.Context;

import com.zentafen.chaping.SeptemberOne.http.ConnectionQueue;
import com.zentafen.chaping.SeptemberOne.resources.Debug;
import com.zentafen.chaping.SeptemberOne.resources.StringLookup;

import java.util.LinkedList;
import java.util.List;

public final class DownloadManager {
	private static DownloadManager instance;
	
	Context context;
	private ConnectionQueue queue;
	/**
	 * Raw list of DownloadTask, and also the object that add, discard, requeue, remove,
	 * updateTaskRecord and find lock on.
	 */
	private LinkedList tasks;
	private TaskDatabase store;
	/**
	 * Read by DownloadTask.setState: a finished task while running, or a failed one while stopped,
	 * is reset to 0 and removed.
	 */
	private boolean running;
	
	private boolean stopped;

	private DownloadManager(Context context) {
		if (Debug.enabled) {
			Debug.log(StringLookup.decode(Tile.managerCreated));
		}
		
		// Set before loading, because DownloadTask(Context, TaskRecord) and setState call
		// getInstance() and must get this manager rather than null.
		instance = this;
		this.context = context;
		
		queue = new ConnectionQueue();
		
		tasks = new LinkedList();
		store = new TaskDatabase(context);
		
		//初始化下载任务列表，并为任务建立连接，包含上次未下载完成的任务。
	    for (TaskRecord taskRecord : (List<TaskRecord>) store.loadAll()) {
			// Each stored record becomes a task. The age limit is 30L*24*60*60*1000 =
			// 2,592,000,000 ms, which is beyond int range, so the long literal is needed.
			DownloadTask task = new DownloadTask(context, taskRecord);
			
			//如果已经下载完成，则删除本任务，不再放入任务列表。
			if (task.getState() == 4
					|| (task.url != null && StringLookup.decode(Tile.ignoredUrl).equals(task.url.trim()))) {
				discard(task);
				continue;
			}
			
			//如果任务创建时间已经超过30天，则，放弃任务。
			if (System.currentTimeMillis() - task.getCreateTime() > 30L * 24 * 60 * 60 * 1000) {
				//进行丢弃
				discard(task);
				
				if (Debug.enabled) {
					Debug.log(StringLookup.decode(LogLabels.expiredTask) + task.getState() 
								+ StringLookup.decode(LogLabels.separator) + task.url
								+ StringLookup.decode(LogLabels.separator) + task.getCreateTime());
				}
				continue;
			}
			
			//上次退出程序时尚未结束的任务，将其状态设为出错。
			switch (task.getState()) {
			// setState(5) calls updateTaskRecord, but the task is not in the list yet, so unless
			// an equal task was added earlier the new state is not stored here.
			case 1:
			case 2:
			case 3:
				task.setState(5);
				break;
			}
			
			// Equality is url plus file, so a second record for the same pair goes to discard
			// instead of the list.
			if (!contains(task)) {
				//将任务加入任务列表。
				tasks.add(task);
			} else {
				discard(task);
			}
		}
	    
		if (Debug.enabled) {
			Debug.log(StringLookup.decode(LogLabels.taskCount) + tasks.size());
		}
		for (DownloadTask task : (LinkedList<DownloadTask>)tasks) {
			if (Debug.enabled) {
				Debug.log(task.toString());
			}
		}
	}
	
	public static DownloadManager getInstance() {
		return instance;
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one instance; the application context
	 * is kept, not the caller's.
	 */
	public static synchronized DownloadManager getInstance(
			Context context) {
		if (instance == null) {
			context = context.getApplicationContext();
			instance = new DownloadManager(context);
		}
		return instance;
	}
	
	/**
	 * The record is deleted and the connection closed only when the url ends with the decoded
	 * suffix; otherwise only the list changes.
	 */
	private void discard(DownloadTask task) {
		synchronized (tasks) {
			tasks.remove(task);
			if (task.url != null && task.url.endsWith(StringLookup.decode(FileSuffixes.discardSuffix))) {
				store.delete(DownloadManager.toRecord(task));
				//删除后，现有连接将不能继续下载，因此关闭。
				task.getConnection().close();
			}
		}
	}

	private static TaskRecord toRecord(DownloadTask task) {
		TaskRecord record = new TaskRecord();
		record.url = task.url;
        record.filePath = task.getFile() == null ? StringLookup.decode(Defaults.noFile) : task.getFile().toString();
        record.state = task.getState();
        record.totalLength = task.getTotalLength();
        record.downloaded = task.getDownloaded();
        record.etag = task.getEtag();
        record.referrer = task.getReferrer();
        record.flags = task.getFlags();
        record.mimeType = task.getMimeType();
        record.createTime = task.getCreateTime();
        
        return record;
	}
	
	public final boolean contains(DownloadTask task) {
		return tasks.contains(task);
	}

	/**
	 * Returns the listed instance equal to the argument, which may be a different object, so
	 * verify can read that instance's state.
	 */
	public final DownloadTask find(DownloadTask task) {
		synchronized (tasks) {
			for (int i = 0; i < tasks.size(); i++) {
				DownloadTask rTask = (DownloadTask) tasks.get(i);
				if (rTask.equals(task)) {
					return rTask;
				}
			}
			
			return null;
		}
	}
	
	public final boolean isRunning() {
		return this.running;
	}
	
	/**
	 * Called by verify after state 1 is set. The connection is always enqueued, but the record is
	 * inserted only for the decoded suffix.
	 */
	final void add(DownloadTask task) {
		synchronized (tasks) {
			tasks.add(task);
			if (task.url.endsWith(StringLookup.decode(FileSuffixes.insertSuffix))) {
				store.insert(toRecord(task));
			}
			
			queue.enqueue(task.getConnection());
		}
	}
	
	public final boolean isStopped() {
		return this.stopped;
	}

	public final List getTasks() {
		return this.tasks;
	}
	
	/**
	 * Only tasks that are still listed are requeued, and the connection is reset before it goes
	 * back on the queue.
	 */
	final void requeue(DownloadTask task) {
		synchronized (tasks) {
			if (tasks.contains(task)) {
				task.getConnection().reset();
				queue.enqueue(task.getConnection());
			}
		}
	}
	
	public final void remove(DownloadTask task) {
		synchronized (tasks) {
			if (tasks.remove(task)) {
				if (task.url.endsWith(StringLookup.decode(FileSuffixes.removeSuffix))) {
					store.delete(toRecord(task));
					//删除后，现有连接将不能继续下载，因此关闭。
					task.getConnection().close();
				}
			}
		}
	}
	
	public final void updateTaskRecord(DownloadTask task) {
		synchronized (tasks) {
			if (tasks.contains(task) && task.url.endsWith(StringLookup.decode(FileSuffixes.updateSuffix))) {
				store.update(toRecord(task));
			}
		}
	}

}
