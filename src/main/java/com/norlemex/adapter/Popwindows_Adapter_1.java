/*
 * Changes only the label: a category with a non-null count reads as its name followed by the count
 * in brackets.
 */
package com.norlemex.adapter;

import android.content.Context;

import com.norlemex.infos.ClueTypeModel;

import java.util.List;

/**
 * 类别弹出框, 每行还显示该类别的数量
 */
public class Popwindows_Adapter_1 extends Popwindows_Adapter {

	public Popwindows_Adapter_1(List<ClueTypeModel> list, Context context) {
		super(list, context);
	}

	@Override
	protected String getText(ClueTypeModel model) {
		// A num of 5 gives "name (5)"; a null num shows the bare name.
		return model.getNum() == null ? model.getName() : model.getName() + " (" + model.getNum() + ")";
	}
}
