/*
 * Declares an empty final class with no members, so nothing here runs.
 */
package jd.dd.jdbimtaronativeadapter.download.task;

public final class DownloadTaskHolder {
}
