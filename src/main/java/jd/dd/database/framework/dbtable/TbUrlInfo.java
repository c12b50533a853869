/*
 * Holds a link preview with title, image, url, description, price, label and a safe value, stored
 * in url_info and exchanged with the server as JSON through Gson. fillByIepProduct fills it from a
 * product entry. TbUrlInfoResult wraps one TbUrlInfo together with status fields from a server
 * reply.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.database.framework.annotation.Transient;
import jd.dd.entities.IepProduct;

/**
 * 与服务器交互的URL数据
 * */
@Table(name = "url_info")
public class TbUrlInfo extends TbBase {

	@Transient
	public Boolean isJdDirect;
	@SerializedName(value = "title")
	@Expose
	@Column(column = "title")
	public String title;
	@SerializedName(value = "image")
	@Expose
	@Column(column = "image")
	public String image;
	@SerializedName(value = "url")
	@Expose
	@Column(column = "url")
	public String url;
	@Column(column = "desc")
	@SerializedName(value = "desc")
	@Expose
	public String desc;
	@Column(column = "price")
	@SerializedName(value = "price")
	@Expose
	public String price;
	@Column(column = "label")
	@SerializedName(value = "label")
	@Expose
	public String label;
	/**
	 * safe is an int, so it reads 0 when the JSON or the row leaves it out.
	 */
	@SerializedName(value = "safe")
	@Expose
	@Column(column = "safe")
	public int safe;

	/**
	 * Copies the product's name, imgurl, url and price3 into title, image, url and price, and sets
	 * isJdDirect from the product. It leaves desc, label and safe as they were.
	 */
	public void fillByIepProduct(IepProduct product){
		this.title = product.name;
		this.image = product.imgurl;
		this.url = product.url;
		this.price = product.price3;
		this.isJdDirect = product.isJdDirect();
	}

	/**
	 * The reply's code, msg, success and id sit beside the TbUrlInfo in result. None of these
	 * fields carries Gson annotations.
	 */
	public static class TbUrlInfoResult implements Serializable{

		public int code;
		public String msg;
		public boolean success;
		public String id;
		public TbUrlInfo result;
	}
}
