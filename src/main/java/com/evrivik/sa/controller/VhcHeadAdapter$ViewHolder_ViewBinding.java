/*
 * Attaches the five views of a VhcHeadAdapter group row to its ViewHolder: the expand and hide
 * icons, the header layout, the nested item list and the group title. The constructor looks each
 * one up by id in the row and fails on the first that is missing or of another type. unbind sets
 * every field and the stored holder to null, so calling it twice throws IllegalStateException.
 */
package com.evrivik.sa.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class VhcHeadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VhcHeadAdapter.ViewHolder holder;

  public VhcHeadAdapter$ViewHolder_ViewBinding(VhcHeadAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.expandvhc = Utils.findRequiredViewAsType(source, R.id.expandvhc, "field 'expandvhc'", ImageView.class);
    holder.hidevhc = Utils.findRequiredViewAsType(source, R.id.hidevhc, "field 'hidevhc'", ImageView.class);
    holder.llVhchead = Utils.findRequiredViewAsType(source, R.id.ll_vhchead, "field 'llVhchead'", LinearLayout.class);
    holder.vhcitemRecyclerView = Utils.findRequiredViewAsType(source, R.id.vhcitem_recycler_view, "field 'vhcitemRecyclerView'", RecyclerView.class);
    holder.vhchead = Utils.findRequiredViewAsType(source, R.id.vhchead, "field 'vhchead'", TextView.class);
  }

  @Override
  public void unbind() {
    VhcHeadAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.expandvhc = null;
    holder.hidevhc = null;
    holder.llVhchead = null;
    holder.vhcitemRecyclerView = null;
    holder.vhchead = null;
  }
}
