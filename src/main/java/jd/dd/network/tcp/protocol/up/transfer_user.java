/*
 * Builds an outgoing message with the literal "chat_transfer_partern": the five-argument
 * constructor passes from, to and gid to BaseMessage and stores a Body naming customer, waiter,
 * reason, venderId and cappId, and toJson writes it via BaseGson.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class transfer_user extends BaseMessage {

	private static  final String TAG = transfer_user.class.getSimpleName();



	/**
	 * The no-argument constructor leaves body null until something assigns the public field.
	 */
	public transfer_user() {
	}
	@Expose
	@SerializedName("body")
	public Body body;
	
	@Override
	public String toJson() {
		return BaseGson.instance().gson().toJson(this);
	}
	
	 /**
	  * gid goes in the fifth position, and empty strings fill the sixth and seventh.
	  */
	 public transfer_user(String from,String to,String gid,String client,Body body) {
		 super(from, to, 0L, null,gid, "", "", "chat_transfer_partern", null);

	     this.body = body;
	 }

	public static class Body implements Serializable {
		
		@Expose
		@SerializedName("customer")
		public String customer;

		@Expose
		@SerializedName("waiter")
		public String waiter;

		@Expose
		@SerializedName("reason")
		public String reason;

		@Expose
		@SerializedName("venderId")
		public String venderId;

		@Expose
		@SerializedName("cappId")
		public String cappId;
	}

}
