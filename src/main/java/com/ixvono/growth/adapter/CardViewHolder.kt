/*
 * Holds one inflated growth card binding, so the adapter reaches the card's views directly.
 */
package com.ixvono.growth.adapter

import androidx.recyclerview.widget.RecyclerView
import com.jm.mttmodule.databinding.LayoutGrowthCardItemNewBinding

class CardViewHolder(val binding: LayoutGrowthCardItemNewBinding) : RecyclerView.ViewHolder(binding.root)
