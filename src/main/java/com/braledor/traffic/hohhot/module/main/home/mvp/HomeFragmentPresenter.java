/*
 * Home fragment presenter: it binds to its view through the base class and creates its own
 * HomeFragmentRepositoryImpl as its data source.
 */
package com.braledor.traffic.hohhot.module.main.home.mvp;

import com.braledor.traffic.hohhot.module.main.home.data.repository.HomeFragmentRepositoryImpl;
import com.braledor.traffic.hohhot.module.main.home.data.repository.IHomeFragmentRepository;

public class HomeFragmentPresenter extends HomeFragmentContract.Presenter {

    private IHomeFragmentRepository repository;

    public HomeFragmentPresenter(HomeFragmentContract.View view) {
        super(view);
        repository = new HomeFragmentRepositoryImpl();
    }

    @Override
    public void setFilter(String channel_code, String region_code) {
    }
}
