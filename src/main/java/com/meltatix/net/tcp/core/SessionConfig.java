/*
 * Holds the settings a TcpSession reads: host and port, connect attempts per round, reconnect
 * delay, idle interval, and the channel attribute key for the session. Values come only through
 * SessionConfigBuilder, either fresh from builder(host, port) or copied from an existing config by
 * copyOf. A config has no setters once built, so it stays fixed even while its builder goes on
 * changing.
 */
package com.meltatix.net.tcp.core;

import io.netty.util.AttributeKey;

public final class SessionConfig {

  private String host = "";
  private int port = 0;
  private int reconnectInterval;
  private int connectTryTimes;
  private int beatHeartInterval;

  private AttributeKey<TcpSession> sessionKey;

  private SessionConfig(SessionConfigBuilder builder) {
    this.host = builder.host;
    this.port = builder.port;
    this.reconnectInterval = builder.reconnectInterval;
    this.connectTryTimes = builder.connectTryTimes;
    this.beatHeartInterval = builder.beatHeartInterval;
    this.sessionKey = builder.sessionKey;
  }

  public static SessionConfigBuilder copyOf(SessionConfig config) {
    return new SessionConfigBuilder(config);
  }

  public static SessionConfigBuilder builder(String host, int port) {
    return new SessionConfigBuilder(host, port);
  }

  public int getIdleTimeSeconds() {
    return beatHeartInterval;
  }

  public int getConnectTryTimes() {
    return connectTryTimes;
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public int getReconnectInterval() {
    return reconnectInterval;
  }

  public AttributeKey<TcpSession> getAttributeKey() {
    return sessionKey;
  }

  /**
   * Starts with 3 attempts, a 2-second reconnect delay and an interval of 30; each build() call
   * snapshots the current fields into a new SessionConfig.
   */
  public static class SessionConfigBuilder {

    private String host = "";
    private int port = 0;
    private int reconnectInterval = 2;
    private int connectTryTimes = 3;
    private int beatHeartInterval = 30;

    private AttributeKey<TcpSession> sessionKey;

    private SessionConfigBuilder(String host, int port) {
      this.host = host;
      this.port = port;
    }

    public SessionConfigBuilder address(String host, int port) {
      this.host = host;
      this.port = port;
      return this;
    }

    /**
     * Stores the interval that getIdleTimeSeconds later returns.
     */
    public SessionConfigBuilder timeoutSeconds(int beatHeartInterval) {
      this.beatHeartInterval = beatHeartInterval;
      return this;
    }

    public SessionConfig build() {
      return new SessionConfig(this);
    }

    public SessionConfigBuilder maxAttempts(int connectTryTimes) {
      this.connectTryTimes = connectTryTimes;
      return this;
    }

    /**
     * Sets the reconnect delay, which TcpSession waits in seconds after a failed attempt; it is
     * not a count of attempts.
     */
    public SessionConfigBuilder retryCount(int reconnectInterval) {
      this.reconnectInterval = reconnectInterval;
      return this;
    }

    /**
     * Left unset, the key stays null; TcpSession's constructor registers the session on its
     * bootstrap under this key.
     */
    public SessionConfigBuilder attributeKey(AttributeKey sessionKey) {
      this.sessionKey = sessionKey;
      return this;
    }

    private SessionConfigBuilder(SessionConfig config) {
      this.host = config.host;
      this.port = config.port;
      this.reconnectInterval = config.reconnectInterval;
      this.connectTryTimes = config.connectTryTimes;
      this.beatHeartInterval = config.beatHeartInterval;
      this.sessionKey = config.sessionKey;
    }
  }
}
