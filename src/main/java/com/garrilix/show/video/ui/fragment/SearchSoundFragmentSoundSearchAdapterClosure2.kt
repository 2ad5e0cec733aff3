package com.garrilix.show.video.ui.fragment

import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter

/**
 * Supplies a new SoundTypeListAdapter on every invoke; no instance is shared.
 */
internal object SearchSoundFragmentSoundSearchAdapterClosure2 : () -> SoundTypeListAdapter {
    override fun invoke(): SoundTypeListAdapter = SoundTypeListAdapter()
}
