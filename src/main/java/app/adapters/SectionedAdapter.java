package app.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.horizonfitnesscenter.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Adapter that groups its items into sections and shows a header item above each section.
 * Sections are defined by an implementation of {@link SectionNamer}. Besides the items, this adapter
 * defines 3 types of views: Header items, an empty view at the bottom of the adapter, and a loading view
 * that notifies the user that more items are being loaded. The adapter implements {@link ProgressListener}
 * to manage the loading view.
 * <p>
 * Implementations create and bind the item views in {@link #createItemHolder(int, View)}
 * and {@link #bindItemHolder(int, RecyclerView.ViewHolder, int)}.
 * When custom header or loading layouts are used, the ids passed to the constructor
 * (see {@link #getLoadingProgressId()} and {@link #getHeaderTextId()}) need to match them.
 *
 * @param <T> the data type that the adapter is wrapping
 */
public abstract class SectionedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, ProgressListener {
  // A lock used to protect access to sections and visibleItems maps
  private static final Object LOCK = new Object();
  @IdRes
  private final int headerTextId;
  @LayoutRes
  private final int headerLayoutId;
  private final List<String> collapsedSections = new ArrayList<>();
  @LayoutRes
  private final int loadingLayoutId;
  @IdRes
  private final int loadingProgressId;
  private final Context context;
  /**
   * This map is used when the adapter needs to display the data in a list that includes headers
   */
  private final Map<String, ArrayList<T>> visibleItems;
  /**
   * This map stores the backing data arranged by section
   */
  private final Map<String, ArrayList<T>> sections;
  private SectionNamer<T> sectionNamer;
  private boolean showHeaders = true;
  /**
   * Selection listener for user clicks
   */
  protected SelectionListener<T> listener;
  /**
   * The top padding of the list in pixels
   */
  protected int topPadding = 0;
  protected boolean collapsible = false;
  private int headerPadding = 0;
  private boolean hasFooter = false;

  /**
   * Creates an adapter with empty items
   *
   * @param context the context the adapter is running in
   * @param items   items that the adapter is backed by
   */
  public SectionedAdapter(Context context, List<T> items, SectionNamer<T> sectionNamer) {
    // The platform single-line layout has only text1, so there is no text2 view for header footers
    // and bindFooterText does nothing.
    this(context, android.R.layout.simple_list_item_1, android.R.id.text1, items, sectionNamer);
  }

  public SectionedAdapter(Context context, @LayoutRes int headerLayoutId, int headerTextId, List<T> items, SectionNamer<T> sectionNamer) {
    this(context, headerLayoutId, headerTextId, R.layout.listview_footer_loading, R.id.pull_to_refresh_progress, items, sectionNamer);
  }

  /**
   * Creates an adapter with empty items
   *
   * @param context           the context the adapter is running in
   * @param headerLayoutId    the layout id of the header items
   * @param headerTextId      the id of the {@link TextView} where the section names will be set
   * @param loadingLayoutId   the layout id of the loading items (indeterminate progress that displays
   *                          when loading more items)
   * @param loadingProgressId the id of the {@link ProgressBar} inside the loading layout
   * @param items             items that the adapter is backed by
   */
  public SectionedAdapter(Context context, @LayoutRes int headerLayoutId, int headerTextId, @LayoutRes int loadingLayoutId, @IdRes int loadingProgressId, List<T> items, SectionNamer<T> sectionNamer) {
    this.headerLayoutId = headerLayoutId;
    this.headerTextId = headerTextId;
    this.loadingLayoutId = loadingLayoutId;
    this.loadingProgressId = loadingProgressId;
    this.context = context;
    visibleItems = new LinkedHashMap<>();
    sections = new LinkedHashMap<>();
    this.sectionNamer = sectionNamer;
    // This is 10 dp in pixels for the current screen, e.g. 20 px at density 2.0. The first row
    // gets no top padding.
    headerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    insertAll(items, false);
    rebuildVisibleItems();
  }

  /**
   * Bulk insert items in this adapter
   *
   * @param items          to be inserted
   * @param skipDuplicates true if items that their section already contains (using {@link List#contains(Object)}) should not be added again
   */
  private void insertAll(Collection<T> items, boolean skipDuplicates) {
    // Null input returns before any rebuild or notify.
    if (items == null)
      return;

    for (T item : items)
      insertItem(item, skipDuplicates);

    rebuildVisibleItems();

    notifyDataSetChanged();
  }

  /**
   * Insert one item to the section map using the section namer to classify the item in the right
   * section
   *
   * @param item           insert item
   * @param skipDuplicates true if the item should not be added when its section already contains it (using {@link List#contains(Object)})
   */
  private void insertItem(T item, boolean skipDuplicates) {
    // The lock is static, so inserts in every adapter instance share it.
    synchronized (LOCK) {
      String name = SectionNamer.NULL_HEADER;
      // Get the section names based on the item and the section namer
      if (sectionNamer != null && showHeaders) {
        name = sectionNamer.getSectionName(item);
        // The reserved name would merge these items into the headerless bucket. The presence of
        // that key switches counting and lookup into flat mode for the whole adapter.
        if ("NULL_HEADER".equals(name)) {
          throw new RuntimeException("Section name cannot be 'NULL_HEADER'");
        }
      }
      // Insert items as needed
      ArrayList<T> sect = sections.get(name);
      if (sect == null) {
        sect = new ArrayList<>();
        sections.put(name, sect);
      }
      // contains uses equals and scans the whole section, so each duplicate check costs one pass
      // per inserted item.
      if (!skipDuplicates || !sect.contains(item)) {
        sect.add(item);
      }
    }
  }

  private void setHeaderDescription(String title, boolean isCollapsed, TextView view) {
    boolean collapsible = this.collapsible;
    // There are three spoken forms: expandable when collapsed, collapsible when expanded, and a
    // plain heading when sections cannot collapse.
    view.setContentDescription(collapsible && isCollapsed ? context.getString(R.string.section_heading_expandable, title)
        : collapsible ? context.getString(R.string.section_heading_collapsible, title) : context.getString(R.string.section_heading, title));
  }

  /**
   * Get the last item in the last non-empty section of the list
   *
   * @return the last item in this section
   */
  public T lastItem() {
    String key = null;
    // LinkedHashMap keeps insertion order, so the last non-empty section in that order wins.
    for (String sectionName : sections.keySet()) {
      List<T> section = sections.get(sectionName);
      if (!section.isEmpty())
        key = sectionName;
    }
    if (key == null)
      return null;
    List<T> lastSection = sections.get(key);
    if (lastSection.isEmpty())
      return null;
    return lastSection.get(lastSection.size() - 1);
  }

  /**
   * Remove an item from the list. The item is removed based on the visible items
   *
   * @param position the adapter position of the item
   * @return the removed object or null if none is removed
   */
  public T removeItem(int position) {
    // Items without section names are all stored under the null header
    if (visibleItems.containsKey(SectionNamer.NULL_HEADER)) {
      // In flat mode the position maps straight to the list index, and an index past the end
      // throws from ArrayList.remove. This method sends no notify call, so callers notify the
      // RecyclerView themselves.
      return visibleItems.get(SectionNamer.NULL_HEADER).remove(position);
    } else {
      int count = 0;
      int headerOffset = 0;
      // Same walk as getItem. Position count + headerOffset is a header row, and a header row is
      // never removed, so null is returned for it.
      for (String header : visibleItems.keySet()) {
        if (position == count + headerOffset)
          return null;
        count += 1;
        ArrayList<T> headerItems = visibleItems.get(header);
        if (headerItems.size() < position - (count + headerOffset) + 1) {
          headerOffset += headerItems.size();
          continue;
        }
        return headerItems.remove(position - (count + headerOffset));
      }
    }
    return null;
  }

  /**
   * Adds or removes a loading view at the end of the adapter to notify the user that more data is coming.
   *
   * @param show true in order to show the view and list to wait. False otherwise
   */
  @Override
  public void onProgressChanged(boolean show) {
    if (show) {
      if (!visibleItems.containsKey(LOADING_MORE_HEADER)) {
        // In section mode this key counts as one more header row with no items. It is placed last
        // because the LinkedHashMap keeps insertion order. getItem returns the key string, and
        // getItemViewType turns it into the loading type.
        visibleItems.put(LOADING_MORE_HEADER, new ArrayList<T>());
        notifyDataSetChanged();
      }
    } else {
      if (visibleItems.containsKey(LOADING_MORE_HEADER)) {
        visibleItems.remove(LOADING_MORE_HEADER);
        notifyDataSetChanged();
      }
    }
  }

  @Override
  public Filter getFilter() {
    // Null keeps rebuildVisibleItems on its unfiltered branch. A subclass returning a Filter sends
    // every expanded section through filterItems.
    return null;
  }

  /**
   * Add a single item into this adapter
   *
   * @param item to be added
   */
  public void addItem(T item) {
    addSingleItem(item);
    rebuildVisibleItems();
    notifyDataSetChanged();
  }

  public Object getItem(int position) {
    // Items without section names are all stored under the null header
    if (visibleItems.containsKey(SectionNamer.NULL_HEADER)) {
      // In flat mode the loading row sits just past the last item, at an index equal to the list
      // size.
      if (visibleItems.containsKey(LOADING_MORE_HEADER) && position == visibleItems.get(SectionNamer.NULL_HEADER).size())
        return LOADING_MORE_HEADER;
      return visibleItems.get(SectionNamer.NULL_HEADER).get(position);
    } else {
      int count = 0;
      int headerOffset = 0;
      // Rows run header then its items, section by section. With A holding 2 items and B holding
      // 3, position 0 is header A, 1-2 are A's items, 3 is header B and 4-6 are B's. Position 4
      // skips A (offset becomes 2), misses header B at 1 + 2 = 3, then returns B.get(4 - (2 + 2))
      // = B.get(0).
      for (String header : visibleItems.keySet()) {
        if (position == count + headerOffset)
          return header;
        count += 1;
        ArrayList<T> headerItems = visibleItems.get(header);
        if (headerItems.size() < position - (count + headerOffset) + 1) {
          headerOffset += headerItems.size();
          continue;
        }
        return headerItems.get(position - (count + headerOffset));
      }

      return null;
    }
  }

  @Override
  public int getItemCount() {
    int size = 0;
    if (!visibleItems.isEmpty()) {
      // Items without section names are all stored under the null header
      if (visibleItems.containsKey(SectionNamer.NULL_HEADER)) {
        size = visibleItems.get(SectionNamer.NULL_HEADER).size();
        // If last item is the loading layout, then add 1
        if (visibleItems.containsKey(LOADING_MORE_HEADER))
          size++;
      } else {
        // Each key adds one row for its header plus one per visible item, so sections of 2 and 3
        // items give 2 + 3 + 2 headers = 7 rows. Collapsed sections hold empty lists and add only
        // their header.
        for (String header : visibleItems.keySet()) {
          size += 1;
          size += visibleItems.get(header).size();
        }
      }
    }

    // If footer is present, increase the size by one
    if (hasFooter)
      size++;

    return size;
  }

  @Override
  public int getItemViewType(int position) {
    // Check if its the footer item
    if (position == getItemCount() - 1 && hasFooter)
      return EMPTY_VIEW_TYPE_ID;

    Object item = getItem(position);
    // Headers and the loading row are returned as Strings, so this test depends on items never
    // being Strings themselves.
    if (item instanceof String) {
      // Check if its the loading item
      if (item.equals(LOADING_MORE_HEADER))
        return LOADING_MORE_VIEW_TYPE_ID;
      return HEADER_VIEW_TYPE_ID;
    } else {
      return ITEM_VIEW_TYPE_ID;
    }
  }

  /**
   * Add sections to the back list
   *
   * @param sectionNames array of section names
   */
  public void addSections(String[] sectionNames) {
    for (String section : sectionNames) {
      // Names are stored upper-cased with the default locale, while namer results are stored as
      // returned. An item joins a pre-added section only if its namer already returns the
      // upper-cased form.
      String name = section.toUpperCase(Locale.getDefault());
      if (!sections.containsKey(name)) {
        ArrayList<T> items = new ArrayList<>();
        sections.put(name, items);
      }
    }
    rebuildVisibleItems();
    notifyDataSetChanged();
  }

  protected ArrayList<T> getSectionItems(String section) {
    // Returns the visible list, which is empty for a collapsed section and may be filtered, unlike
    // the backing lists named by getSectionNames.
    return visibleItems.get(section);
  }

  protected Set<String> getSectionNames() {
    return sections.keySet();
  }

  /**
   * Override to bind data items at a specific position into a view
   *
   * @param position   the location of the item in the back list
   * @param viewHolder holder of the view
   * @param viewType   type of view at the specified position
   */
  protected abstract void bindItemHolder(int position, RecyclerView.ViewHolder viewHolder, int viewType);

  protected void bindHeader(int position, RecyclerView.ViewHolder holder) {
    final String title = (String) getItem(position);
    final SectionedAdapter<T>.HeaderHolder viewHolder = (SectionedAdapter<T>.HeaderHolder) holder;
    // The reserved headerless name is never shown as a header row.
    if (SectionNamer.NULL_HEADER.equals(title)) {
      viewHolder.itemView.setVisibility(View.GONE);
    } else {
      viewHolder.itemView.setVisibility(View.VISIBLE);
      final boolean isCollapsed = isSectionCollapsed(title);
      final boolean isEmpty = visibleItems.get(title).isEmpty();

      viewHolder.setArrowCollapsed(isCollapsed);
      viewHolder.itemView.setPadding(0, position == 0 ? 0 : headerPadding, 0, 0);
      viewHolder.titleView.setText(title);
      // If the section is collapsible, layout needs to support clicking because the arrow item needs to respond to clicks
      viewHolder.itemView.setClickable(collapsible);
      viewHolder.itemView.setFocusable(collapsible);
      setHeaderDescription(title, isCollapsed, viewHolder.titleView);
      viewHolder.bindFooterText(isEmpty, isCollapsed);
    }
  }

  /**
   * Bind an empty view to the provided holder. You can get the position of the empty object and
   * cast the view holder to your implementation of {@link RecyclerView.ViewHolder}.
   * The default implementation does nothing. By default the item is represented with an empty view.
   *
   * @param position   the position of the adapter to be bound
   * @param viewHolder the view holder to bind data to
   */
  protected void bindEmptyHolder(int position, RecyclerView.ViewHolder viewHolder) {
  }

  // Loading views need no binding
  private void bindLoadingHolder(int position, RecyclerView.ViewHolder viewHolder) {
  }

  /**
   * Removes all items and sections from the adapter
   */
  public void clearItems() {
    synchronized (LOCK) {
      // collapsedSections is kept, so a section added again under the same name comes back
      // collapsed.
      sections.clear();
      rebuildVisibleItems();
    }
    notifyDataSetChanged();
  }

  /**
   * Set the top padding of this list
   *
   * @param padding top padding of the list in pixels
   */
  public void setTopPadding(int padding) {
    topPadding = padding;
  }

  /**
   * When true, the section view items are collapsed, otherwise they all displays the full list of section items
   *
   * @param collapsible true if the headers should be collapsible
   */
  public void setCollapsible(boolean collapsible) {
    // Only stores the flag, so rows change at the next rebuildVisibleItems. Headers bound before
    // then already read the new value.
    this.collapsible = collapsible;
  }

  /**
   * Collapses all sections of a list that has collapsible items.
   */
  public void updateCollapsed() {
    // Marks every backing section collapsed, including ones added empty through addSections.
    collapsedSections.clear();
    collapsedSections.addAll(getSectionNames());
    rebuildVisibleItems();
    notifyDataSetChanged();
  }

  /**
   * Set the selection listener
   *
   * @param listener which will receive users interaction with the adapter
   */
  /** Files the items under their section headers, or (false) all in one list without headers. */
  public void setShowHeaders(boolean showHeaders) {
    // Affects only items inserted after the call.
    this.showHeaders = showHeaders;
  }

  public void setListener(SelectionListener<T> listener) {
    this.listener = listener;
  }

  /**
   * Add a items to the adapter
   *
   * @param items to insert to the adapter
   */
  public void addAll(Collection<T> items) {
    insertAll(items, false);
  }

  public void addAll(Collection<T> items, boolean skipDuplicates) {
    insertAll(items, skipDuplicates);
  }

  protected boolean isSectionCollapsed(String header) {
    // Membership in collapsedSections has no effect while collapsible is false.
    return collapsible && collapsedSections.contains(header);
  }
  protected int getHeaderTextId() {
    return headerTextId;
  }

  public int getLoadingProgressId() {
    return loadingProgressId;
  }
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (viewType == EMPTY_VIEW_TYPE_ID) {
      // Inflate an empty view to make space
      View emptyView = inflater.inflate(getEmptyLayoutId(), parent, false);
      holder = createEmptyHolder(emptyView);
    } else if (viewType == HEADER_VIEW_TYPE_ID) {
      View headerView = inflater.inflate(getHeaderLayoutId(), parent, false);
      holder = createHeaderHolder(headerView);
    } else if (viewType == LOADING_MORE_VIEW_TYPE_ID) {
      View loadingMoreView = inflater.inflate(getLoadingLayoutId(), parent, false);
      holder = createLoadingHolder(loadingMoreView);
    } else {
      // Create a normal item
      final View view = inflater.inflate(getItemLayoutId(viewType), parent, false);
      holder = createItemHolder(viewType, view);
    }
    return holder;
  }

  /**
   * Override this when you need to create your own instance of {@link RecyclerView.ViewHolder}.
   * This method will only be called for non-empty items
   *
   * @param viewType type of view
   * @param view     created view
   * @return view holder to be used in binding and creating other views
   */
  protected abstract RecyclerView.ViewHolder createItemHolder(int viewType, View view);

  /**
   * Override this when you need to create your own instance of {@link RecyclerView.ViewHolder}.
   *
   * @param view inflated header view
   * @return view holder to be used in binding and creating other views
   */
  protected SectionedAdapter<T>.HeaderHolder createHeaderHolder(View view) {
    return new HeaderHolder(view);
  }

  /**
   * Override this when you need to create your own instance of {@link RecyclerView.ViewHolder}.
   *
   * @param view created view
   * @return view holder to be used in binding and creating other views
   */
  protected RecyclerView.ViewHolder createEmptyHolder(View view) {
    return new EmptyHolder(view);
  }

  private RecyclerView.ViewHolder createLoadingHolder(View view) {
    return new ProgressHolder(view);
  }

  protected abstract CharSequence getFooterText();

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    int viewType = getItemViewType(position);
    if (viewType == EMPTY_VIEW_TYPE_ID) {
      bindEmptyHolder(position, holder);
    } else if (viewType == HEADER_VIEW_TYPE_ID) {
      bindHeader(position, holder);
    } else if (viewType == LOADING_MORE_VIEW_TYPE_ID) {
      bindLoadingHolder(position, holder);
    } else {
      bindItemHolder(position, holder, viewType);
    }
  }

  /**
   * Adds a single item into this adapter
   *
   * @param item to be added
   */
  private void addSingleItem(T item) {
    insertItem(item, false);
  }

  protected int getHeaderLayoutId() {
    return headerLayoutId;
  }

  public int getLoadingLayoutId() {
    return loadingLayoutId;
  }

  /**
   * Re-populate {@link #visibleItems} with the contents of {@link #sections} in order to re-establish
   * proper sections. This method is meant to be overridden by implementing classes that want to include
   * filtered or different sections in their adapter.
   */
  protected void rebuildVisibleItems() {
    synchronized (LOCK) {
      if (getFilter() == null) {
        // No filter set, return all items (empty lists if collapsible sections)
        visibleItems.clear();
        if (collapsible) {
          for (String sectionName : sections.keySet()) {
            // Don't bother with a copy of all the items; just add an empty list instead
            ArrayList<T> copy = isSectionCollapsed(sectionName) ? new ArrayList<T>()
                : sections.get(sectionName);
            visibleItems.put(sectionName, copy);
          }
        } else {
          // Puts the very lists held in sections, not copies, so removing from a visible list also
          // removes from the backing section. A filterItems override that returns a new list
          // breaks that link.
          visibleItems.putAll(sections);
        }
      } else {
        // Filter set, run items through the filter
        visibleItems.clear();
        for (String sectionName : sections.keySet()) {
          // Don't bother with a copy of the filtered items; just add an empty list instead
          ArrayList<T> copy = isSectionCollapsed(sectionName) ? new ArrayList<T>()
              : filterItems(sections.get(sectionName));
          visibleItems.put(sectionName, copy);
        }
      }
    }
  }

  /**
   * Filter the items and return a sublist of just the given items. The default implementation
   * is a no-op
   *
   * @param items to filter
   * @return the list of filtered items
   */
  protected ArrayList<T> filterItems(ArrayList<T> items) {
    return items;
  }

  public Context getContext() {
    return context;
  }

  /**
   * @return the id of the layout that represents items in the adapter
   */
  protected abstract int getItemLayoutId(int viewType);

  @LayoutRes
  protected int getEmptyLayoutId() {
    return R.layout.view_empty_footer;
  }

  /**
   * Holder of header items. If {@link #collapsible} is true, a click on the header toggles
   * the section that was clicked. If the implementing class provides a {@link View} through {@link #getArrowView()}
   * it will also rotate that view
   */
  public class HeaderHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView footerView;

    public HeaderHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(getHeaderTextId());
      // Layouts without an android.R.id.text2 view leave this null, and footer binding is skipped.
      footerView = (TextView) itemView.findViewById(android.R.id.text2);
      itemView.setOnClickListener(this::onHeaderClick);
    }

    /**
     * Called when a header is clicked. A header is clicked when a section needs to be expanded or collapsed
     */
    private void onHeaderClick(View clickedView) {
      // Check for a locked section
      String titleText = this.titleView.getText().toString();
      boolean isLocked = listener != null && listener.isSectionLocked(titleText);

      if (!isLocked && collapsible) {
        // Need to know the size of the section to be able to animate removal/insertion of items into the recyclerView
        int sectionSize = sections.get(titleText).size();
        // Collapse or expand the section
        boolean isSectionCollapsed = toggleSection(this.titleView.getText().toString());
        // Rebuilt before the notify calls so the adapter already reports the new row count when
        // RecyclerView handles the range change.
        rebuildVisibleItems();
        int position = getAdapterPosition();
        // Animate removal or insertion of items when collapsed or expanded
        if (isSectionCollapsed)
          notifyItemRangeRemoved(position + 1, sectionSize);
        else
          notifyItemRangeInserted(position + 1, sectionSize);

        setHeaderDescription(titleText, isSectionCollapsed, this.titleView);
      }
    }

    private boolean toggleSection(String s) {
      View arrowView = getArrowView();
      boolean collapsed;
      if (isSectionCollapsed(s)) {
        collapsedSections.remove(s);
        collapsed = false;
        animateArrowDown(arrowView);
      } else {
        collapsedSections.add(s);
        collapsed = true;
        animateArrowUp(arrowView);
      }
      return collapsed;
    }

    public void setArrowCollapsed(boolean collapsed) {
      View arrowView = getArrowView();
      if (arrowView != null) {
        arrowView.setRotation(collapsed ? collapsedRotation() : expandedRotation());
        arrowView.setVisibility(View.VISIBLE);
      }
    }

    public void bindFooterText(boolean isEmpty, boolean isCollapsed) {
      if (footerView != null) {
        // Shown only for an empty, expanded section with non-null footer text. The text is set
        // even when hidden.
        footerView.setVisibility(isEmpty && getFooterText() != null && !isCollapsed ? View.VISIBLE : View.GONE);
        footerView.setText(getFooterText());
      }
    }

    public void animateArrowUp(View arrowView) {
      if (arrowView != null) {
        arrowView.animate().setDuration(150).rotation(collapsedRotation());
      }
    }

    public void animateArrowDown(View arrowView) {
      if (arrowView != null) {
        arrowView.animate().setDuration(150).rotation(expandedRotation());
      }
    }

    protected View getArrowView() {
      return null;
    }

    public int collapsedRotation() {
      return 0;
    }

    public int expandedRotation() {
      // Degrees given to the arrow view. Toggling animates between the two values over 150 ms.
      return 90;
    }

  }

  public class ClickableHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ClickableHolder(View itemView) {
      super(itemView);
      // If the listener is set, then show setup item view clicks
      if (listener != null) {
        itemView.setClickable(true);
        itemView.setFocusable(true);
        itemView.setOnClickListener(this);
      }
    }

    @Override
    public void onClick(View view) {
      // Notify the listener when the clicked item is clickable
      if (listener != null) {
        int position = getLayoutPosition();
        if (isItemClickable(position))
          listener.onItemSelected((T) getItem(position));
      }
    }
  }

  protected class ProgressHolder extends RecyclerView.ViewHolder {
    public ProgressHolder(View itemView) {
      super(itemView);
      progressBar = (ProgressBar) itemView.findViewById(getLoadingProgressId());
    }

    ProgressBar progressBar;
  }

  private class EmptyHolder extends RecyclerView.ViewHolder {
    public EmptyHolder(View itemView) {
      super(itemView);
    }
  }

  public interface SelectionListener<T> {
    /**
     * Notify the listener that the user selected an item from the adapter
     *
     * @param item that was selected
     */
    void onItemSelected(T item);

    /**
     * Called to override the adapter from showing the adapter collapsible items to the user. If this method
     * returns true, then the adapter will not handle any clicks of user input that would result in a section
     * expansion or collapse.
     *
     * @param name section name
     * @return true if the adapter will prevent section expanding or collapsing
     */
    boolean isSectionLocked(String name);
  }

  /**
   * Checks if the item at specified position is clickable. A clickable item triggers a call to
   * {@link SelectionListener#onItemSelected(Object)} of the provided listener. The default return value is true
   *
   * @param position to check for click
   * @return true when the item is clickable
   */
  public boolean isItemClickable(int position) {
    return true;
  }

  /**
   * Interface used to get the section name of an item.
   */
  public interface SectionNamer<T> {
    // Reserved section name
    String NULL_HEADER = "NULL_HEADER";

    /**
     * A section name represents a "header" row that categorizes rows beneath it
     *
     * @param item the item to get the section name from
     * @return the name of the section
     */
    String getSectionName(T item);
  }

  // View type ids used by this adapter
  private static final int ITEM_VIEW_TYPE_ID = -59;
  /**
   * Any view type other than these three reserved ids is treated as an item type and passed to
   * getItemLayoutId, so subclasses must not reuse them.
   */
  private static final int HEADER_VIEW_TYPE_ID = -55;
  private static final int EMPTY_VIEW_TYPE_ID = -54;
  private static final int LOADING_MORE_VIEW_TYPE_ID = -56;
  private static final String LOADING_MORE_HEADER = "LOADING_MORE_HEADER";
}
