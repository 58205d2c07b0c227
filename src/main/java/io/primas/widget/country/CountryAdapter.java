/*
 * Shows a sorted country list in a RecyclerView, with a one-letter header row ahead of each group
 * of countries that share an initial. updateEntities copies the given countries into the adapter's
 * own list and builds one LetterEntity per distinct initial, with non-letters collapsing to '#'.
 * It appends those headers and sorts everything with compareEntities, so each header lands just
 * before its countries. getItemViewType tells headers from countries, which picks the holder and
 * layout; indexOfLetter finds a header's position for jumping, and a tap on a country row reports
 * that country to the CountryListener.
 */
package io.primas.widget.country;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<PyEntity> entities = new ArrayList<>();
    /**
     * A set, so each initial yields only one header; LetterEntity equality ignores case, so 'B'
     * and 'b' make a single header.
     */
    public final HashSet<LetterEntity> letters = new HashSet<>();
    private Context context;
    private CountryListener listener;

    public CountryAdapter(Context context, @NonNull List<? extends PyEntity> entities,
                          CountryListener listener) {
        this.context = context;
        this.listener = listener;
        updateEntities(entities);
    }

    /**
     * Replaces the entities, adds a letter header for each initial and sorts the list.
     *
     * @param entities new Entities
     */
    public void updateEntities(@NonNull List<? extends PyEntity> entities) {
        if (entities == null) {
            throw new NullPointerException("entities == null!");
        }
        this.entities.clear();
        // Copying keeps this list separate from the caller's list, which may be cleared and
        // refilled before it is passed back in.
        this.entities.addAll(entities);
        this.letters.clear();

        for (PyEntity entity : entities) {
            String py = entity.getPinyin();
            if (!TextUtils.isEmpty(py)) {
                char ch = py.charAt(0);
                if (!isLetter(ch)) {
                    // isLetter accepts only ASCII a–z and A–Z, so any other first character, such
                    // as a digit or a non-Latin letter, files the entity under '#'.
                    ch = '#';
                }
                letters.add(new LetterEntity("" + ch));
            }
        }

        this.entities.addAll(letters);

        Collections.sort(this.entities, this::compareEntities);

        notifyDataSetChanged();
    }

    /**
     * 比较两个实体，以进行分类。
     *
     * @param e1 实体1
     * @param e2 实体2
     * @return <0 if e1 is before than e2
     */
    private int compareEntities(PyEntity e1, PyEntity e2) {
        // Both sides are lowercased to match a header's lowercased pinyin, so the order ignores
        // case.
        String v1 = e1.getPinyin().toLowerCase();
        String v2 = e2.getPinyin().toLowerCase();

        char ch1 = v1.charAt(0);
        char ch2 = v2.charAt(0);

        // 如果ch1和ch2都是字母，则按顺序方式进行比较。
        if (isLetter(ch1) && isLetter(ch2)) {
            // A header's pinyin is a prefix of its countries' lowercased pinyin, so it compares
            // lower: "z" against "zhongguo" gives a negative result, and the header comes first.
            return v1.compareTo(v2);
        } else if (isLetter(ch1) && !isLetter(ch2)) {
            // ch1是一个字母，而ch2不是一个字母。
            return -1;
        } else if (!isLetter(ch1) && isLetter(ch2)) {
            // ch1不是一个字母，而ch2是一个字母。
            return 1;
        } else if (ch1 == '#' && e1 instanceof LetterEntity) {
            // 如果两者都不是字母，而ch1是“#”表示pinyin。
            return -1;
        } else if (ch2 == '#' && e2 instanceof LetterEntity) {
            // 如果两人都不是字母，ch2是“#”代表pinyin。
            return 1;
        } else {
            // 两者都不是字母或等号，以默认方式比较字母或数字。
            return v1.compareTo(v2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        PyEntity entity = entities.get(position);

        if (entity instanceof LetterEntity) {
            // 10000 marks a header row and 10001 a country row; onCreateViewHolder and
            // onBindViewHolder switch on the same two values.
            return 10000;
        } else {
            return 10001;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 10000:
                return new LetterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country_letter, parent, false));

            case 10001:
                return new CountryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false));

            default:
                // Any other type falls back to a country row.
                return new CountryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 10000:
                ((LetterViewHolder) holder).bindEntity(entities.get(position));
                break;

            case 10001:
                ((CountryViewHolder) holder).bindEntity(entities.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public int indexOfLetter(String letter) {
        LetterEntity letterEntity = new LetterEntity(letter);
        // The lookup goes through LetterEntity.equals, so the letter's case does not matter and
        // only header rows can match. A result of -1 means the current list has no header for that
        // letter.
        return entities.indexOf(letterEntity);
    }

    private boolean isLetter(char c) {
        return 'a' <= c && 'z' >= c ||
                'A' <= c && 'Z' >= c;
    }

    public interface CountryListener {
        void onCountrySelected(Country country);
    }


    /** ViewHolders */
    class LetterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_letter)
        TextView textView;

        public LetterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindEntity(PyEntity entity) {
            LetterEntity letterEntity = (LetterEntity) entity;
            textView.setText(letterEntity.getPinyin());
        }
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.country_name)
        TextView mCountryName;
        @BindView(R.id.country_code)
        TextView mCountryCode;

        public CountryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindEntity(PyEntity entity) {
            Country country = (Country) entity;
            mCountryName.setText(country.getName());
            // The code is shown with a leading '+', so 86 becomes "+86".
            mCountryCode.setText("+" + country.getCode());

            // The row carries its Country as a tag, so the shared click handler can read back
            // whichever country the recycled view currently shows.
            itemView.setTag(country);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            Country tag = (Country) view.getTag();
            if (listener != null) {
                listener.onCountrySelected(tag);
            }
        }
    }

    public static final class LetterEntity implements PyEntity {
        private final String value;

        public LetterEntity(String value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String getPinyin() {
            return value.toLowerCase();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            // Comparing classes keeps any Country from being equal to a header, even when both
            // have the same pinyin.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            LetterEntity letterEntity = (LetterEntity) obj;

            return letterEntity.value.toLowerCase().equals(value.toLowerCase());
        }

        @Override
        public int hashCode() {
            return value.toLowerCase().hashCode();
        }
    }
}
