/*
 * Immutable set of init parameters built through the nested Builder: context, game id, channel,
 * screen orientation and key. build copies the builder's fields without checking them.
 * GtsCore.init later rejects a null context or an empty game id or key. ChannelEnum lists the
 * known channel codes and maps a code string back to its constant.
 */
package com.brivino.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GtsCoreOptions {

	//上下文
	private Context context;
	//游戏id
	private String gameId;
	//通道--3839(`3839`-`快爆`, `4399`-`4399`)
	private String channel;
	//游戏内横竖屏状态
	private int orientation;

	private String key;

	
	private GtsCoreOptions(Builder builder) {
		this.context = builder.context;
		this.gameId = builder.gameId;
		this.orientation = builder.orientation;
		this.key = builder.key;
		this.channel = builder.channel;
	}

	public String getGameId() {
		return gameId;
	}

	public String getKey() {
		return key;
	}

	public Context getContext() {
		return context;
	}
	public String getChannel(){
		return channel;
	}
	public int getOrientation() {
		return orientation;
	}

	public static class Builder{
		private Context context;
		private String gameId;
		/**
		 * Channel defaults to "3839" when setChannel is never called. Orientation defaults to 0.
		 */
		private String channel= "3839";
		private int orientation;
		private String key;

		public Builder setContext(Context context) {
			this.context = context;
			return this;
		}

		public Builder setGameId(String gameId) {
			this.gameId = gameId;
			return this;
		}

		public Builder setOrientation(int orientation) {
			this.orientation = orientation;
			return this;
		}

		public Builder setKey(String key) {
			this.key = key;
			return this;
		}
		public Builder setChannel(String channel) {
			this.channel = channel;
			return this;
		}

		public GtsCoreOptions build(){
			return new GtsCoreOptions(this);
		}
	}
	public enum ChannelEnum{
		M3839("3839","快爆"),
		M4399("4399","4399");

		private String channel;
		private String msg;
		ChannelEnum(String channel,String msg){
			this.channel=channel;
			this.msg=msg;
		}

		/**
		 * Builds a new list on each call, in declaration order: ["3839", "4399"].
		 */
		public static List<String> getChannelList(){
			List<String> list=new ArrayList<>();
			ChannelEnum[] cArray=values();
			for (ChannelEnum item:cArray){
				list.add(item.channel);
			}
			return list;
		}
		/**
		 * Compares the argument against each constant's code and returns null when none matches,
		 * including for a null argument. For example, "1234" gives null.
		 */
		public static ChannelEnum getEnum(String channel){
			ChannelEnum[] cArray=values();
			for (ChannelEnum item:cArray){
				if(item.channel.equals(channel))return item;
			}
			return null;
		}
	}


}
