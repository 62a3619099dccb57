/*
 * Carries the parameters of one file download as a plain bean that the download task reads.
 */
package com.telvovex.sdk.loader.model;

import com.miralor.client.entity.KSBaseEntity;

/**
 *
 * 文件下载信息
 */
public final class DownloadInfo extends KSBaseEntity {
	
	private String url;
	private String filePath;
	/**
	 * Compared with the hash of the downloaded file, and the download counts as successful only
	 * when the two are equal.
	 */
	private String checksum;
	
	public final String getChecksum() {
	    return checksum;
	}

	public final void setChecksum(String checksum) {
	    this.checksum = checksum;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public final String toString() {
	    return null;
	}
}
