package com.garrilix.show.video.tool.fragment;

import com.garrilix.show.video.ui.fragment.SetPermissFragment;

/** The tool edition's permission page: the same checklist as SetPermissFragment. */
public class ToolSetPermissFragment extends SetPermissFragment {
}
