package com.selroza.uploadfile.engine;

/**
 * Callback for upload results; an upload may deliver several results when it retries after
 * timeouts.
 */
public interface UploaderObserver {
	
	void done(RetState retState); 
	
	/**
	 * Holds the outcome state plus the server's respcode and respmsg; the code and message are
	 * null unless a signed response body was parsed.
	 */
	public class RetState {
		private State mState;
		private String mRespCode;
		private String mRespMsg;

		public RetState(State state, String code, String msg) {
			mState = state;
			mRespCode = code;
			mRespMsg = msg;
		}

		public String getRespCode() {
			return mRespCode;
		}

		public String getRespMsg() {
			return mRespMsg;
		}

		public State getState() {
			return mState;
		}
	}
	
	/**
	 * The engine never reports TIME_OUT or UNKNOWN; socket timeouts are reported as IO_ERROR.
	 */
	public enum State {
		/**
		 * Everything was fine
		 */
		OK,
		/**
		 * The uploading destination does not exist
		 */
		BAD_URL,
		/**
		 * An error occurred that could be related to network connection.
		 */
		TIME_OUT,
		/**
		 * A failure happened during the request
		 */
		REQUEST_FAILED,
		/**
		 * An I/O error such as a socket timeout occurred.
		 */
		IO_ERROR,
		/**
		 * the transfer parameters are incomplete or wrong
		 */
		PARAMETER_ERROR,
		/**
		 * The server returned an error or a response that could not be verified.
		 */
		SERVER_ERROR,
		/**
		 * A failure happened, but failure can not be blamed on anything else
		 */
		UNKNOWN,
	}
}
