package com.garrilix.show.video.ui.fragment

import com.garrilix.show.video.ui.adapter.SoundHotAdapter

/**
 * Supplies a new SoundHotAdapter on every invoke; no instance is shared.
 */
internal object SearchSoundFragmentSoundHotAdapterClosure2 : () -> SoundHotAdapter {
    override fun invoke(): SoundHotAdapter = SoundHotAdapter()
}
