/*
 * Shows a list of notice items in two row kinds: plain text rows, and expandable rows with a full
 * description, a preview, a date and an optional attachment link. The expanded or collapsed state
 * of each position is kept in expandState. The constructor seeds it and the expandable layout's
 * listener updates it, so rebinding a row restores both its state and its arrow angle. Tapping the
 * title or the preview toggles the layout, and tapping the attachment text or icon opens the
 * attachment URI with ACTION_VIEW. AdapterMethod, from MiscellInterface, flags an item as changed
 * and rebinds its row.
 */
package com.valvora.MFBOSS.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.Utils;
import com.valvora.MFBOSS.NoticeBoard;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.Item;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.MiscellInterface;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MiscellInterface {

    List<Item> items;
    /**
     * Keyed by adapter position. SparseBooleanArray.get returns false for a missing key, so
     * positions the constructor did not seed start collapsed.
     */
    SparseBooleanArray expandState = new SparseBooleanArray();
    Context context;
    private String path;
    private Intent intent;
    private Uri uri;
    private NoticeBoard myNoticeBoard;
    public MyAdapter(List<Item> items) {
        this.items = items;
        // Only the first item starts expanded: for three items the array holds 0→true, 1→false,
        // 2→false.
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                expandState.append(i, true);
            } else {
                expandState.append(i, false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Expandable items get view type 1 and the with-child layout; every other item gets type 0
        // and the plain layout.
        if (items.get(position).isExpandable())
            return 1;
        else
            return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Refreshed from the parent on every create; the attachment click handlers later start
        // activities with it.
        context=parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_without_child, parent, false);
            return new MyViewHolderWithoutChild(view);
        } else {


            View view = LayoutInflater.from(context).inflate(R.layout.layout_with_child, parent, false);

            path= AELUtil.getStoragePathDownloads(context);


            return new MyViewHolderWithChild(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0:
                MyViewHolderWithoutChild holder0 = (MyViewHolderWithoutChild) holder;
                Item item = items.get(position);
                // Keeps RecyclerView from recycling this holder, so it stays tied to the position
                // its bind used.
                holder0.setIsRecyclable(false);
                holder0.textView.setText(item.getText());

                break;
            case 1:
                final MyViewHolderWithChild viewHolderWithChild = (MyViewHolderWithChild) holder;
                final Item item1 = items.get(position);
                viewHolderWithChild.setIsRecyclable(false);
                viewHolderWithChild.textView.setText(item1.getText());
                viewHolderWithChild.tvAttachment.setVisibility(View.VISIBLE);
                viewHolderWithChild.imgAttachment.setVisibility(View.VISIBLE);
                viewHolderWithChild.expandableLayout.setInRecyclerView(true);
                // Restores the stored state for this position, so a row scrolled back into view
                // opens or closes as it was left.
                viewHolderWithChild.expandableLayout.setExpanded(expandState.get(position));
                // The shortened preview is hidden while the row is expanded and shown while it is
                // collapsed.
                viewHolderWithChild.textViewDescWithDots.setVisibility(expandState.get(position) ? View.GONE : View.VISIBLE);
                viewHolderWithChild.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        // onPreOpen and onPreClose run as the layout begins to change: the arrow
                        // animates 0→90 on opening and 90→0 on closing, and the new state and
                        // preview visibility are recorded at once.
                        Rotate(viewHolderWithChild.button, 0f, 90f).start();
                        expandState.put(position, true);
                        viewHolderWithChild.textViewDescWithDots.setVisibility(View.GONE);


                    }

                    @Override
                    public void onPreClose() {
                        Rotate(viewHolderWithChild.button, 90f, 0f).start();
                        expandState.put(position, false);
                        viewHolderWithChild.textViewDescWithDots.setVisibility(View.VISIBLE);

                    }
                });
                // Sets the arrow angle directly, without animation, to match the stored state: 90
                // degrees when expanded, 0 when collapsed.
                viewHolderWithChild.button.setRotation(expandState.get(position) ? 90f : 0f);
                viewHolderWithChild.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title and the preview both toggle the layout, which then calls
                        // onPreOpen or onPreClose above to keep expandState in step.
                        viewHolderWithChild.expandableLayout.toggle();
                    }
                });
                viewHolderWithChild.textViewDescWithDots.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolderWithChild.expandableLayout.toggle();
                    }
                });

                viewHolderWithChild.textviewFullDesc.setText(items.get(position).getDesc());
                viewHolderWithChild.textViewDescWithDots.setText(items.get(position).getDesc());
                viewHolderWithChild.tvDateCreated.setText(items.get(position).getSubText());


                // The attachment views were made visible earlier in this bind; here they are
                // hidden again when the item reports no attachment.
                if(!items.get(position).isAttachmentexists())
                {
                    viewHolderWithChild.tvAttachment.setVisibility(View.GONE);
                    viewHolderWithChild.imgAttachment.setVisibility(View.GONE);
                }
                else {
                    viewHolderWithChild.tvAttachment.setVisibility(View.VISIBLE);
                    viewHolderWithChild.imgAttachment.setVisibility(View.VISIBLE);
                }
                viewHolderWithChild.tvAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The attachment string is parsed when tapped, from the item at the bound
                        // position; startActivity throws ActivityNotFoundException if no installed
                        // app handles the URI.
                        Uri uri = Uri.parse(items.get(position).getAttachment());
                        context.startActivity(new Intent(Intent.ACTION_VIEW,uri));
                    }

                });

                viewHolderWithChild.imgAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(items.get(position).getAttachment());
                        context.startActivity(new Intent(Intent.ACTION_VIEW,uri));
                    }

                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void PickSpecificUri(String filename) {
        if (filename.toString().contains(".doc") || filename.toString().contains(".docx")) {
            // Word document
            intent.setDataAndType(uri, "application/msword");
        } else if (filename.toString().contains(".pdf")) {
            // PDF file
            intent.setDataAndType(uri, "application/pdf");
        } else if (filename.toString().contains(".ppt") || filename.toString().contains(".pptx")) {
            // Powerpoint file
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (filename.toString().contains(".xls") || filename.toString().contains(".xlsx")) {
            // Excel file
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (filename.toString().contains(".zip") || filename.toString().contains(".rar")) {
            // ZIP or RAR archive
            intent.setDataAndType(uri, "application/x-wav");
        } else if (filename.toString().contains(".rtf")) {
            // RTF file
            intent.setDataAndType(uri, "application/rtf");
        } else if (filename.toString().contains(".wav") || filename.toString().contains(".mp3")) {
            // WAV audio file
            intent.setDataAndType(uri, "audio/x-wav");
        } else if (filename.toString().contains(".gif")) {
            // GIF file
            intent.setDataAndType(uri, "image/gif");
        } else if (filename.toString().contains(".jpg") || filename.toString().contains(".jpeg") || filename.toString().contains(".png")) {
            // JPG file
            intent.setDataAndType(uri, "image/jpeg");
        } else if (filename.toString().contains(".txt")) {
            // Text file
            intent.setDataAndType(uri, "text/plain");
        } else if (filename.toString().contains(".3gp") || filename.toString().contains(".mpg") || filename.toString().contains(".mpeg") || filename.toString().contains(".mpe") || filename.toString().contains(".mp4") || filename.toString().contains(".avi")) {
            // Video files
            intent.setDataAndType(uri, "video/*");
        } else {
            // Unknown extension: let any application handle it
            intent.setDataAndType(uri, "*/*");
        }
    }

    private ObjectAnimator Rotate(RelativeLayout button, float from, float to) {
        // Animates the button's "rotation" property from one angle to the other over 300 ms; the
        // caller starts the returned animator.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(button, "rotation", from, to);
        rotate.setDuration(300);
        rotate.setInterpolator(Utils.createInterpolator(8));
        return rotate;
    }

    @Override
    public void AdapterMethod(boolean b, int position) {
        // Sets the item's changed flag, then asks RecyclerView to rebind only that position so the
        // row is redrawn from the updated item.
        items.get(position).setChanged(true);
        notifyItemChanged(position);
    }
}
