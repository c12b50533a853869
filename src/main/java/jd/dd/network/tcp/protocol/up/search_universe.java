/*
 * Builds a search request: the constructor passes the literal "search_universe" to BaseMessage and
 * fills a Body with the keyword, mall id, paging window and the client app resolved from address.
 * An ext block inside the Body holds the search mode and customerRes. toJson serializes the whole
 * object through the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class search_universe extends BaseMessage {

	@Expose
	@SerializedName("body")
	public Body body;
	
	// 搜索TYPE 1-精确搜索
	public static final int TYPE_EXACT_SEARCH = 1;
	
	// 搜索TYPE 3-精确搜索，联系人、群
	public static final int TYPE_EXACT_SEARCH_CONTACTS_AND_GROUPS = 3;
	
	// 搜索TYPE 4-模糊搜索
	public static final int TYPE_FUZZY_SEARCH = 4;

	/**
	 * start and size arrive as int and are widened into Body's long fields, so the JSON carries
	 * the same numbers.
	 */
	public search_universe(final String appKey, final String client,
                           final String address, final String keyword, final long mallId, final int start,
                           final int size,int search_mode,int customerRes) {
		super(appKey, client, 0l, null, address, null, null, "search_universe", null);
		
		body = new Body();
		body.keyword = keyword;
		body.mallId = mallId;
		body.start = start;
		body.size = size;
		body.app = ConfigCenter.getClientApp(address);
		// The customerRes constructor argument is copied into ext.customerRes, replacing its
		// initializer value of 1.
		body.ext = new ext(); 
		body.ext.search_mode=search_mode;
		body.ext.customerRes=customerRes;
	}
	
	/**
	 * Body and ext are inner classes rather than static ones, so each instance holds a reference
	 * to its enclosing search_universe and can only be created from one, as the constructor does.
	 */
	public class Body implements Serializable {
		@Expose
		@SerializedName("keyword")
		public String keyword;
		
		@Expose
		@SerializedName("mallId")
		public long mallId;

		@Expose
		@SerializedName("start")
		public long start;
		
		@Expose
		@SerializedName("size")
		public long size ;
		
		@Expose
		@SerializedName("app")
		public String app;
		
		@Expose
		@SerializedName("ext")
		public ext ext; 
	}

	
	public class ext implements Serializable{
		@Expose
		@SerializedName("search_mode")
		public int search_mode; 
		
		@Expose
		@SerializedName("customerRes")
		public int customerRes  =1; 
	}
	
	@Override
	public String toJson() {
		return BaseGson.instance().gson().toJson(this);
	}

	 
}
