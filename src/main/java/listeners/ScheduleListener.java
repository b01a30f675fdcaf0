package listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.schedule.classes.MboTabLoader;

/**
 * Listener of a schedule tab loader: told when the loaded items' adapter is ready, or when loading failed.
 */
public interface ScheduleListener {

	void onAdapterAttached(MboTabLoader<?> sender, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter);

	void onLoadError(MboTabLoader<?> sender, String error);
}
