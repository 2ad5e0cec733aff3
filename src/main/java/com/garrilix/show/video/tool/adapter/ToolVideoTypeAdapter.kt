package com.garrilix.show.video.tool.adapter

import com.garrilix.show.video.ui.adapter.VideoTypeAdapter
import com.garrilix.show.video.ui.adapter.VideoTypeListAdapter

/** The tool edition's video categories: the same tabs as VideoTypeAdapter. */
typealias ToolVideoTypeAdapter = VideoTypeAdapter

/** The tool edition's video grid: the same cells as VideoTypeListAdapter. */
typealias ToolVideoTypeListAdapter = VideoTypeListAdapter
