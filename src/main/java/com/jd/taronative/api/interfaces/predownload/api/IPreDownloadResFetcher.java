package com.jd.taronative.api.interfaces.predownload.api;

/**
 * The host's fetcher of the resources templates download ahead (handed to the basic config).
 */
public interface IPreDownloadResFetcher {
}
