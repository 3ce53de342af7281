/*
 * Shows one news item passed in through the launching Intent. Its full body loads into a WebView
 * from a detail URL built from the item's id, while the title, author, date and view count come
 * from the item itself. onCreate wires the views first and only then fills them, because initData
 * writes into fields that initView assigns.
 */
package com.bellera.lishijituan;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellera.news.bean.News;
import com.bellera.lishijituan.utils.DateTimeUtil;

/**资讯详情页面 */
public class AskingDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView Texttitle;
    private WebView Webcompany;
    private LinearLayout back;//返回键
    private News mNews;
    private TextView mTvNewsTitle;
    private TextView mTvAuthor;
    private TextView mTvTime;
    private TextView mTvSeeNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headline_details);
        initView();
        initData();
    }

    private void initData() {
        // Expects the caller to put a News under the key "news", as the list page does.
        mNews = (News) getIntent().getExtras().get("news");
        Webcompany.loadUrl("http://api.welfare-portal.example/v1/news/detail?newsId="+mNews.getNewsId());
        mTvNewsTitle.setText(mNews.getNewsTitle());
        mTvAuthor.setText(mNews.getNewsAuthor());
        // The stored date is multiplied by 1000 as a long, so it is read as seconds and handed on
        // as milliseconds; the L suffix keeps the product in long arithmetic.
        mTvTime.setText(DateTimeUtil.getTargetDate(mNews.getNewsDate()*1000L));
        mTvSeeNum.setText(mNews.getNewsClick() + "浏览");
    }

    private void initView() {
        Texttitle = (TextView) findViewById(R.id.text_title);
        Webcompany = (WebView) findViewById(R.id.web_headline);
        back = (LinearLayout) findViewById(R.id.layout_back);
        mTvNewsTitle = (TextView) findViewById(R.id.tv_news_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        Texttitle.setText("资讯详情");
        mTvAuthor = (TextView) findViewById(R.id.tv_author);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvSeeNum = (TextView) findViewById(R.id.tv_see_num);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }
}
