package com.cytetra.quicksdk;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	private R() {}

	public static final class layout {
		public static final int qk_game_view_loading = 0x7f090041;

		private layout() {}
	}
	public static final class drawable {
		public static final int qk_game_load01 = 0x7f06007d;
		public static final int qk_game_load02 = 0x7f06007e;
		public static final int qk_game_load03 = 0x7f06007f;
		public static final int qk_game_load04 = 0x7f060080;
		public static final int qk_game_load05 = 0x7f060081;
		public static final int qk_game_load06 = 0x7f060082;
		public static final int qk_game_load07 = 0x7f060083;
		public static final int qk_game_load08 = 0x7f060084;
		public static final int qk_game_loadbg = 0x7f060085;
		public static final int qk_game_loading = 0x7f060086;

		private drawable() {}
	}
	public static final class id {
		/**
		 * loadingView启动图
		 */
		public static final int qk_img_loading = 0x7f0700b0;

		private id() {}
	}
	public static final class style {
		/**
		 * LoadingView的样式
		 */
		public static final int qk_game_style_loading = 0x7f0b0168;

		private style() {}
	}
	public static final class xml {
		/**
		 * Default 临时文件夹
		 */
		public static final int filepaths = 0x7f0d0001;

		private xml() {}
	}
}
