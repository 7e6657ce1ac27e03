/*
 * Lists the schools of a person, each row showing class, school and teacher names. setSchools
 * swaps the whole list, but the adapter does not notify the view, so the caller must call a notify
 * method. Rows reuse the main_main_recycle_item_view layout.
 */
package student.gotoschool.com.pad.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.PersonInfo;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.SchoolViewHolder> {
    private ArrayList<PersonInfo.School> schools;
    private Context context;

    public SchoolAdapter(Context context){
        schools = new ArrayList<>();
        this.context = context;
    }

    /**
     * Clears before adding, so calling it twice with the same list shows each school once; null
     * input throws from addAll after the old rows have already been cleared.
     */
    public void setSchools(ArrayList<PersonInfo.School> lists){
        schools.clear();
        schools.addAll(lists);
    }

    @NonNull
    @Override
    public SchoolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflateView = LayoutInflater.from(context).inflate(R.layout.main_main_recycle_item_view,parent,false);
        return new SchoolViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolViewHolder holder, int position) {
        // Reads the row once and fills the three text views; a null name shows as empty text.
        PersonInfo.School school = schools.get(position);
        holder.classView.setText(school.getClassName());
        holder.schoolView.setText(school.getSchoolName());
        holder.teacherView.setText(school.getTeacherName());
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    /**
     * Caches the three text views found in the row layout when a holder is created.
     */
    public class SchoolViewHolder extends RecyclerView.ViewHolder {
        private TextView schoolView;
        private TextView teacherView;
        private TextView classView;
        public SchoolViewHolder(View itemView){
            super(itemView);
            schoolView = itemView.findViewById(R.id.tv_school);
            teacherView = itemView.findViewById(R.id.tv_teacher);
            classView = itemView.findViewById(R.id.tv_class);
        }
    }
}
