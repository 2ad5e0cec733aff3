package com.garrilix.show.video.tool.fragment

import com.garrilix.show.video.ui.fragment.SoundTypeFragment

/** The tool edition's "铃声" tab: the same ringtone categories as SoundTypeFragment. */
class ToolSoundTypeFragment : SoundTypeFragment()
