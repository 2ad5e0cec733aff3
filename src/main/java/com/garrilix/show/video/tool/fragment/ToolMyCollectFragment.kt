package com.garrilix.show.video.tool.fragment

import com.garrilix.show.video.ui.fragment.MyCollectFragment

/** The tool edition's collection: the same page as MyCollectFragment. */
class ToolMyCollectFragment : MyCollectFragment()
