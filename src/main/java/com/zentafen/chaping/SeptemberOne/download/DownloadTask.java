/*
 * Downloads one remote resource into a temporary file beside the target and renames it into place
 * when the stream ends. verify() hands the task to DownloadManager; the connection then calls
 * onResponse, and a 200 response streams the body through writeStream within that same call.
 * Exceptions and response codes -3 and -4 go through retry(), which builds a new connection and
 * requeues the task, up to 30 times before marking it failed. Each state change goes to the
 * manager and to an optional DownloadListener, which also gets progress after every chunk read.
 */
package com.zentafen.chaping.SeptemberOne.download;

import android.content.Context;

import com.zentafen.chaping.SeptemberOne.http.Connection;
import com.zentafen.chaping.SeptemberOne.http.ConnectionListener;
import com.zentafen.chaping.SeptemberOne.http.DefaultConnection;
import com.zentafen.chaping.SeptemberOne.http.Request;
import com.zentafen.chaping.SeptemberOne.resources.Debug;
import com.zentafen.chaping.SeptemberOne.resources.StringLookup;
import com.zentafen.chaping.SeptemberOne.resources.Strings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;

public final class DownloadTask implements ConnectionListener {
	private Connection connection;
	
	/**
	 * Because retry uses a post-increment check, 30 reconnects are tried before the task is set to
	 * 5.
	 */
	private int maxRetries = 30;
	private int retryCount;
	/** 远程资源的地址。 */
	public String url;
	
	private File file;
	private int downloaded;
	/**
	 * -1 means unknown; getTotalLength fills it in lazily from the response.
	 */
	private int totalLength;
	/**
	 * 1 is set when the task is queued, 2 while the body is read, 4 on completion, and 5 after
	 * retries run out or an interrupted restart; 0 is the start value.
	 */
	private int state;
	private BufferedInputStream inputStream;
	private String etag;
	private String referrer;
	/**
	 * 1 means resume from the temporary file; writeStream drops it to 0 when the server refuses
	 * the resume.
	 */
	private int flags;
	private DownloadManager manager;
	private DownloadListener listener;
	private String mimeType;
	private long createTime;
	private Object tag;

	/**
	 * DownloadManager.getInstance(Context) must have run first, because the context is taken from
	 * the existing manager.
	 */
	public DownloadTask(String url, File file, int flags) {
		this.file = file;
		this.url = url;

		Request request = new Request(url);
		connection = new DefaultConnection(DownloadManager.getInstance().context, request);
		totalLength = -1;
		state = 0;
		
		this.flags = flags;
		this.createTime = System.currentTimeMillis();
		this.prepare();
	}

	/**
	 * 初始化
	 * 
	 * 
	 */
	DownloadTask(Context context, TaskRecord taskRecord) {
		// prepare is not called here, so a restored task has no listener or range header until
		// reconnect runs, as retryNow does for states 3 and 5.
		Request request = new Request(taskRecord.url);
		connection = new DefaultConnection(context, request);
		manager = DownloadManager.getInstance();
		
		this.url = taskRecord.url;
		this.file = new File(taskRecord.filePath);
		this.downloaded = taskRecord.downloaded;
		this.totalLength = taskRecord.totalLength;
		this.state = taskRecord.state;
		this.etag = taskRecord.etag;
		this.referrer = taskRecord.referrer;
		this.flags = taskRecord.flags;
		this.mimeType = taskRecord.mimeType;
		this.createTime = taskRecord.createTime;
	}

	/**
	 * Copies the body into the temporary file on the calling thread and then renames it; any
	 * exception goes to retry.
	 */
	private void writeStream(InputStream stream) {
		RandomAccessFile outputStream = null;
		// A retry below replaces this.connection: the one released at the end is the one read here.
		Connection current = this.connection;
		try {
			File downloadingFile = new File(file.getAbsolutePath()
					+ StringLookup.decode(PathConstants.tempSuffix));
			File parentFile = downloadingFile.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			outputStream = new RandomAccessFile(downloadingFile, StringLookup.decode(PathConstants.fileMode));

			// On a resume the server must send back the expected header value. Otherwise flags
			// drop to 0 and the throw leads to retry, which starts the download over.
			if (this.flags == 1) {
				// 如果是断点续传，则先检查文件是否已经下载并添加过重复的部分。
				if (!StringLookup.decode(ResponseKeys.resumeValue).equalsIgnoreCase(
						(String) connection.getResponseHeaders().get(StringLookup.decode(ResponseKeys.resumeHeader)))) {
					if (Debug.enabled) {
						Debug.log(StringLookup.decode(ByteConstants.tableMedium));
					}
					flags = 0;
					throw new RuntimeException(Strings.resumeRejected);
				}
				
				String range = (String) connection.getResponseHeaders().get(StringLookup.decode(ByteConstants.keyPrimary));
				if (range != null) {
					String ranges[] = range.substring(6).split(
							StringLookup.decode(ByteConstants.keySecondary));
					// The header value is read from its seventh character and split. If the first
					// piece is 1000 but the temporary file holds 900 bytes, the throw forces a
					// retry.
					int lowerBound = Integer.valueOf(ranges[0]);
					if (lowerBound != outputStream.length()) {
						throw new RuntimeException(Strings.offsetMismatch);
					}

					// 转到尾端，继续下载。
					outputStream.seek(outputStream.length());
				}
			}

			// 409,600 bytes, the same size as the BufferedInputStream created in onResponse.
			byte buffer[] = new byte[409600];
			int size = 0;
			while (true) {
				// If another caller moves the state off 2, the loop ends and the temporary file is
				// kept, so a resume can continue from it.
				if (state != 2) {
					break;
				}

				size = stream.read(buffer);
				if (size != -1) {
					outputStream.write(buffer, 0, size);
					downloaded += size;
					
					if (this.listener != null) {
						listener.onProgress(this);
					}
				} else {
					break;
				}
			}

			// Only a natural end of stream renames the file and sets state 4.
			if (size == -1) {
				downloadingFile.renameTo(file);
				setState(4);
				Debug.log(StringLookup.decode(TimeLabels.finished) + System.currentTimeMillis());
			}
		} catch (Exception e) {
			e.printStackTrace();
			
			retry();
		} finally {
			if (stream != null) {
				try {
					stream.close();
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			
			//释放连接。
			current.close();
		}
	}

	/**
	 * Registers this task for responses and sets the start header. On a resume, a 1000-byte
	 * temporary file gives downloaded = 1000 and a range built from 1000.
	 */
	private void prepare() {
		connection.setListener(this);
		if (flags == 1) {
			// 断点续传：从已下载的位置继续。
			//获取已下载大小。
			long downloadedLength = getDownloadedLength();
			this.downloaded = (int) downloadedLength;
			String range = StringLookup.decode(RangeLabels.prefix) + downloadedLength
					+ StringLookup.decode(RangeLabels.suffix);
			connection.getRequest().setHeader(
					StringLookup.decode(RequestKeys.offsetHeader),
					range);
			
			Debug.log(StringLookup.decode(PrepareLabels.resumeStart) + System.currentTimeMillis());
			Debug.log(StringLookup.decode(ImageLoader.referrerLabel) + referrer);
		} else {
			// Reset downloaded size.
			downloaded = 0;
			connection.getRequest().setHeader(StringLookup.decode(ImageLoader.freshHeader), StringLookup.decode(TitleIds.freshValue));
		}
		this.manager = DownloadManager.getInstance();
	}

	/**
	 * At retryCount 29 the check passes and the count becomes 30; on the next failure 30 < 30 is
	 * false, so the count resets to 0 and the state is set to 5.
	 */
	private void retry() {
		if (retryCount++ < maxRetries) {
			reconnect();
		} else {
			retryCount = 0;
			setState(5);
		}
	}

	/**
	 * A fresh connection replaces the old one. prepare then re-registers the listener and the
	 * offset before the task returns to state 1 and the queue.
	 */
	private void reconnect() {
		Request request = new Request(url);
		connection = new DefaultConnection(DownloadManager.getInstance().context, request);

		if (connection != null) {
			connection.getRequest().setHeader(
					StringLookup.decode(Literals.firstHeader), StringLookup.decode(Literals.firstValue));
			connection.getRequest().setHeader(StringLookup.decode(RangeHeaders.secondHeader), StringLookup.decode(RangeHeaders.secondValue));
			connection.getRequest().setHeader("Charset", "UTF-8");
			if (flags == 1) {
				// 获取已下载大小。
				long downloadedLength = getDownloadedLength();
				downloaded = (int) downloadedLength;
				String range = StringLookup.decode(RangeHeaders.offsetPrefix)
						+ downloadedLength + StringLookup.decode(ConnectionHeaders.offsetSuffix);
				connection.getRequest().setHeader(StringLookup.decode(ConnectionHeaders.offsetHeader),
						range);
			} else {
				// Reset downloaded size.
				connection.getRequest().setHeader(
						StringLookup.decode(ConnectionHeaders.freshHeader),
						StringLookup.decode(ConnectionHeaders.freshValue));
				downloaded = 0;
			}
			connection.getRequest().setHeader(StringLookup.decode(RequestHeaders.thirdHeader), StringLookup.decode(HeaderValues.thirdValue));
			connection.getRequest().setHeader(StringLookup.decode(HeaderValues.fourthHeader),
					StringLookup.decode(HeaderValues.fourthValue));
		}

		prepare();
		setState(1);
		
		manager.requeue(this);
	}

	/**
	 * Returns the length of the file path plus the decoded suffix, or 0 when that file is missing
	 * or is not a regular file.
	 */
	private long getDownloadedLength() {
		File downloadingFile = new File(file.getAbsoluteFile()
				+ StringLookup.decode(Literals.tempSuffix));
		if (downloadingFile.exists() && downloadingFile.isFile()) {
			return downloadingFile.length();
		} else {
			return 0;
		}
	}
	
	public final String getMimeType() {
		return this.mimeType;
	}

	final void setState(int state) {
		if (Debug.enabled) {
			Debug.log(
					StringLookup.decode(ResponseHeaders.stateLabel) + state);
		}

		// Setting the current state again does nothing, and the listener is not called either.
		if (state != this.state) {
			this.state = state;
			// The nested setState(0) updates the record and notifies the listener with 0 before
			// the removal. The listener then receives 4 or 5 while getState() already returns 0.
			if (state == 4 && manager.isRunning() 
					|| state == 5 && manager.isStopped()) {
				
				this.setState(0);
				manager.remove(this);
			} else {
				manager.updateTaskRecord(this);
			}
			
			if (listener != null) {
				listener.onStateChanged(this, state);
			}
		}
	}
	
	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Acts only in states 1 and 2. A 200 streams the body inside this call, -3 and -4 abort and
	 * retry, -2 is ignored, and any other code only closes the connection.
	 */
	@Override
	public final void onResponse(Connection connection, int responseCode) {
		switch (this.state) {
		case 1:
		case 2:
			switch (responseCode) {
			case 200:
				// Connected, start downloading
				setState(2);
				
				InputStream inputStream = connection.getInputStream();
				this.inputStream = new BufferedInputStream(inputStream,
						409600);
				
				// Resets values to zero or default.
				totalLength = -1;
				totalLength = getTotalLength();
				
				writeStream(this.inputStream);
				break;
			case -4:
			case -3:
				connection.abort();
				retry();
				break;
			case -2:
				break;
			default:
				connection.close();
				break;
			}
			break;
		}
	}
	
	public final void setTag(Object obj) {
		this.tag = obj;
	}
	
	public final void setReferrer(String referrer) {
		this.referrer = referrer;
	}
	
	public final Connection getConnection() {
		return this.connection;
	}
	
	public final File getFile() {
		return file;
	}
	
	public final long getCreateTime() {
		return this.createTime;
	}
	
	/**
	 * An existing target file counts as done. Otherwise only a state-0 task is queued, and only if
	 * no equal task is listed or the listed one is in state 4 or 5.
	 */
	public final void verify() {
		//如果目标文件存在，则表示当前任务已经下载。不再进行连接。
		boolean finished = file != null ? file.exists() : false;
		if (finished) {
			setState(4);
		} else {
			switch (this.state) {
			case 0:
				DownloadTask task = manager.find(this);
				if (task == null) {
					downloaded = 0;
					
					setState(1);
					manager.add(this);
				} else if ((!manager.contains(this) 
							|| task.state == 4 
							|| task.state == 5)
							&& file != null) {
					setState(1);
					manager.add(this);
				}
				break;
			}
		}
	}
	
	/**
	 * Tasks match on url and file; a task whose url or file is null equals nothing, not even
	 * itself.
	 */
	@Override
	public final boolean equals(Object other) {
		if (other instanceof DownloadTask) {
			DownloadTask task = (DownloadTask) other;
			if (url != null && file != null) {
				return url.equals(task.url) && file.equals(task.file);
			}
		}
		return false;
	}
	
	/**
	 * Only states 3 and 5 reconnect; any other state is left unchanged.
	 */
	public final void retryNow() {
		switch (this.state) {
		case 3:
		case 5:
			this.reconnect();
			break;
			}
		}
	
	public final int getState() {
		return state;
	}
	
	public final int getTotalLength() {
		//如果连接已经不存在，则直接返回已记录的长度。
		if (this.connection == null) {
			return totalLength;
		}
		
		if (totalLength == -1
				&& connection.getResponseCode() == 200) {
			Map responseHeaders = connection.getResponseHeaders();
			if (responseHeaders != null) {
				String contentLength = (String) responseHeaders
						.get(StringLookup.decode(ResponseHeaders.lengthHeader));
				if (contentLength != null) {
					// Parses the text after the last decoded separator. With no separator,
					// lastIndexOf gives -1, so +1 starts at 0 and the whole value is parsed;
					// non-digits or values above Integer.MAX_VALUE throw NumberFormatException.
					totalLength = Integer.valueOf(contentLength.substring(
							contentLength.lastIndexOf(
									StringLookup.decode(ResponseHeaders.lengthSeparator)) + 1).trim());
				}
			}
		}
		return totalLength;
	}
	
	public final int getDownloaded() {
		return downloaded;
	}
	
	public final String getEtag() {
		// Once found, the etag is kept; only a 200 response is checked for it.
		if (etag == null && connection.getResponseCode() == 200) {
			Map responseHeaders = connection.getResponseHeaders();
			if (responseHeaders != null) {
				etag = (String) responseHeaders.get(StringLookup.decode(FieldLabels.etagHeader));
			}
		}
		return etag;
	}
	
	public final String getReferrer() {
		return referrer;
	}
	public final int getFlags() {
		return flags;
	}
	public final Object getTag() {
		return tag;
	}
	
	@Override
	public final String toString() {
		return StringLookup.decode(FieldLabels.urlLabel)
				+ url + StringLookup.decode(FieldLabels.separator) + file
					+ StringLookup.decode(FieldLabels.separator) + state + StringLookup.decode(FieldLabels.separator) + downloaded
					+ StringLookup.decode(Literals.totalLabel) + totalLength
					+ StringLookup.decode(Literals.suffix);
	}
}
